/*
 * Wires the app's object graph for Hilt. A root component holds one shared instance of each
 * repository, HTTP stack, database and ad manager, and child components cover retained activity
 * state, activities, fragments, views, services and ViewModels. Objects are built on demand by
 * SwitchingProvider classes, where an integer id selects one constructor or factory call in a
 * switch. The root's providers are wrapped by DoubleCheck so each object is built once, while
 * ViewModel providers build a new object on every get(). Control flows downward: Builder makes
 * SingletonCImpl, whose retained builder makes ActivityRetainedCImpl, which makes ActivityCImpl
 * and its fragment, view and ViewModel builders.
 */
package com.milenex.hiddentagcop;

import android.app.Activity;
import android.app.Service;
import android.view.View;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.milenex.badges.BadgeViewModel;
import com.milenex.badges.BadgeViewModel_HiltModules;
import com.milenex.badges.BadgeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.milenex.badges.BadgeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel;
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel_HiltModules;
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.milenex.chatdetail.ChatDetailActivity;
import com.milenex.chatlist.ChatListViewModel;
import com.milenex.chatlist.ChatListViewModel_HiltModules;
import com.milenex.chatlist.ChatListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.milenex.chatlist.ChatListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.milenex.communitywrite.CommunityWriteViewModel;
import com.milenex.communitywrite.CommunityWriteViewModel_HiltModules;
import com.milenex.communitywrite.CommunityWriteViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.milenex.communitywrite.CommunityWriteViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.milenex.database.HTDatabase;
import com.milenex.database.dao.DeviceTagDao;
import com.milenex.database.dao.PushNotificationDAO;
import com.milenex.database.di.DaosModule_ProvidesDeviceTagDaoFactory;
import com.milenex.database.di.DaosModule_ProvidesPushNotificationDaoFactory;
import com.milenex.database.di.DatabaseModule_ProvidesHTDatabaseFactory;
import com.milenex.fakereport.FakeReportFromScanViewModel;
import com.milenex.fakereport.FakeReportFromScanViewModel_HiltModules;
import com.milenex.fakereport.FakeReportFromScanViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.milenex.fakereport.FakeReportFromScanViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.milenex.fakereport.FakeReportViewModel;
import com.milenex.fakereport.FakeReportViewModel_HiltModules;
import com.milenex.fakereport.FakeReportViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.milenex.fakereport.FakeReportViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.milenex.findpassword.FindPasswordActivity;
import com.milenex.findpassword.FindPasswordActivity_MembersInjector;
import com.milenex.findpassword.FindPasswordViewModel;
import com.milenex.findpassword.FindPasswordViewModel_HiltModules;
import com.milenex.findpassword.FindPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.milenex.findpassword.FindPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.milenex.hiddentag.admob.AdMobNativeAdManager;
import com.milenex.hiddentag.admob.AdmobViewModel;
import com.milenex.hiddentag.admob.AdmobViewModel_HiltModules;
import com.milenex.hiddentag.admob.AdmobViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.milenex.hiddentag.admob.AdmobViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.milenex.hiddentag.admob.di.AppModule_ProvideAdMobNativeAdManagerFactory;
import com.milenex.hiddentag.notificationdetail.NotificationDetailViewModel;
import com.milenex.hiddentag.notificationdetail.NotificationDetailViewModel_HiltModules;
import com.milenex.hiddentag.notificationdetail.NotificationDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.milenex.hiddentag.notificationdetail.NotificationDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.milenex.hiddentag.promotionparticipate.PromotionLandingViewModel;
import com.milenex.hiddentag.promotionparticipate.PromotionLandingViewModel_HiltModules;
import com.milenex.hiddentag.promotionparticipate.PromotionLandingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.milenex.hiddentag.promotionparticipate.PromotionLandingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.milenex.hiddentag.promotionparticipate.PromotionParticipateViewModel;
import com.milenex.hiddentag.promotionparticipate.PromotionParticipateViewModel_HiltModules;
import com.milenex.hiddentag.promotionparticipate.PromotionParticipateViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.milenex.hiddentag.promotionparticipate.PromotionParticipateViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.milenex.hiddentagcop.main.MainActivity;
import com.milenex.hiddentagcop.main.MainActivity_MembersInjector;
import com.milenex.hiddentagcop.main.MainViewModel;
import com.milenex.hiddentagcop.main.MainViewModel_HiltModules;
import com.milenex.hiddentagcop.main.MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.milenex.hiddentagcop.main.MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.milenex.hiddentagcop.popup.infoPopup;
import com.milenex.hiddentagcop.scan.ScanAbnormalViewModel;
import com.milenex.hiddentagcop.scan.ScanAbnormalViewModel_HiltModules;
import com.milenex.hiddentagcop.scan.ScanAbnormalViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.milenex.hiddentagcop.scan.ScanAbnormalViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.milenex.hiddentagcop.scan.ScanViewModel;
import com.milenex.hiddentagcop.scan.ScanViewModel_HiltModules;
import com.milenex.hiddentagcop.scan.ScanViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.milenex.hiddentagcop.scan.ScanViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.milenex.hiddentagcop.utills.AppInfoUpdate;
import com.milenex.locationmanager.GpsManager;
import com.milenex.login.LoginViewModel;
import com.milenex.login.LoginViewModel_HiltModules;
import com.milenex.login.LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.milenex.login.LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.milenex.login.handler.ErrorManager;
import com.milenex.login.handler.NaverLoginHandler;
import com.milenex.luxurygenuineshop.CommerceRepository;
import com.milenex.luxurygenuineshop.CommerceRepositoryImpl;
import com.milenex.luxurygenuineshop.LuxuryGenuineShopViewModel;
import com.milenex.luxurygenuineshop.LuxuryGenuineShopViewModel_HiltModules;
import com.milenex.luxurygenuineshop.LuxuryGenuineShopViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.milenex.luxurygenuineshop.LuxuryGenuineShopViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.milenex.luxurygenuineshop.network.ShopbyApi;
import com.milenex.luxurygenuineshop.network.ShopbyNetworkModule_ProvideCommerceRetrofitFactory;
import com.milenex.luxurygenuineshop.network.ShopbyNetworkModule_ProvideLoggerInterceptorFactory;
import com.milenex.luxurygenuineshop.network.ShopbyNetworkModule_ProvideOkhttpClientFactory;
import com.milenex.luxurygenuineshop.network.ShopbyNetworkModule_ProvideShopbyApiFactory;
import com.milenex.mypage.MyPageViewModel;
import com.milenex.mypage.MyPageViewModel_HiltModules;
import com.milenex.mypage.MyPageViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.milenex.mypage.MyPageViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.milenex.network.NetworkConnection;
import com.milenex.network.di.NetworkModule_ProvideAccountApiFactory;
import com.milenex.network.di.NetworkModule_ProvideChatApiFactory;
import com.milenex.network.di.NetworkModule_ProvideCommonApiFactory;
import com.milenex.network.di.NetworkModule_ProvideCommunityApiFactory;
import com.milenex.network.di.NetworkModule_ProvideFakeReportApiFactory;
import com.milenex.network.di.NetworkModule_ProvideLoggerInterceptorFactory;
import com.milenex.network.di.NetworkModule_ProvideLoginApiFactory;
import com.milenex.network.di.NetworkModule_ProvideNetworkConnectionApiFactory;
import com.milenex.network.di.NetworkModule_ProvideOkhttpClientFactory;
import com.milenex.network.di.NetworkModule_ProvidePromotionApiFactory;
import com.milenex.network.di.NetworkModule_ProvideRetrofitFactory;
import com.milenex.network.di.NetworkModule_ProvideScanApiFactory;
import com.milenex.network.di.NetworkModule_ProvideScanHistoryApiFactory;
import com.milenex.network.di.NetworkModule_ProvideSignUpApiFactory;
import com.milenex.network.retrofit.service.AccountApi;
import com.milenex.network.retrofit.service.ChatApi;
import com.milenex.network.retrofit.service.CommonApi;
import com.milenex.network.retrofit.service.CommunityApi;
import com.milenex.network.retrofit.service.FakeReportApi;
import com.milenex.network.retrofit.service.LoginApi;
import com.milenex.network.retrofit.service.NetworkConnectionApi;
import com.milenex.network.retrofit.service.PromotionApi;
import com.milenex.network.retrofit.service.ScanApi;
import com.milenex.network.retrofit.service.ScanHistoryApi;
import com.milenex.network.retrofit.service.SignUpApi;
import com.milenex.notificationlist.NotificationViewModel;
import com.milenex.notificationlist.NotificationViewModel_HiltModules;
import com.milenex.notificationlist.NotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.milenex.notificationlist.NotificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.milenex.promotion.PromotionViewModel;
import com.milenex.promotion.PromotionViewModel_HiltModules;
import com.milenex.promotion.PromotionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.milenex.promotion.PromotionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.milenex.promotionwebview.PromotionWebViewViewModel;
import com.milenex.promotionwebview.PromotionWebViewViewModel_HiltModules;
import com.milenex.promotionwebview.PromotionWebViewViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.milenex.promotionwebview.PromotionWebViewViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.milenex.repository.ScanHistoryRepository;
import com.milenex.repository.ScanHistoryRepositoryImpl;
import com.milenex.repository.ScanRepository;
import com.milenex.repository.ScanRepositoryImpl;
import com.milenex.repository.UserRepositoryImpl;
import com.milenex.repository.local.DeviceTagRepository;
import com.milenex.repository.local.DeviceTagRepositoryImpl;
import com.milenex.repository.local.PushNotificationRepository;
import com.milenex.repository.local.PushNotificationRepositoryImpl;
import com.milenex.repository.network.ChatRepository;
import com.milenex.repository.network.ChatRepositoryImpl;
import com.milenex.repository.network.CommonRepository;
import com.milenex.repository.network.CommonRepositoryImpl;
import com.milenex.repository.network.FakeReportRepository;
import com.milenex.repository.network.FakeReportRepositoryImpl;
import com.milenex.repository.network.UserRepository;
import com.milenex.repository.network.community.CommunityRepository;
import com.milenex.repository.network.community.CommunityRepositoryImpl;
import com.milenex.repository.network.login.LoginRepository;
import com.milenex.repository.network.login.LoginRepositoryImpl;
import com.milenex.repository.network.promotion.PromotionRepository;
import com.milenex.repository.network.promotion.PromotionRepositoryImpl;
import com.milenex.repository.network.signup.SignUpRepository;
import com.milenex.repository.network.signup.SignUpRepositoryImpl;
import com.milenex.scan.DeviceTagDetailViewModel;
import com.milenex.scan.DeviceTagDetailViewModel_HiltModules;
import com.milenex.scan.DeviceTagDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.milenex.scan.DeviceTagDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.milenex.scan.DeviceTagViewModel;
import com.milenex.scan.DeviceTagViewModel_HiltModules;
import com.milenex.scan.DeviceTagViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.milenex.scan.DeviceTagViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.milenex.signup.SignupInputViewModel;
import com.milenex.signup.SignupInputViewModel_HiltModules;
import com.milenex.signup.SignupInputViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.milenex.signup.SignupInputViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.milenex.signup.SignupViewModel;
import com.milenex.signup.SignupViewModel_HiltModules;
import com.milenex.signup.SignupViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.milenex.signup.SignupViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.milenex.updateuserinfo.UpdateUserInfoViewModel;
import com.milenex.updateuserinfo.UpdateUserInfoViewModel_HiltModules;
import com.milenex.updateuserinfo.UpdateUserInfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.milenex.updateuserinfo.UpdateUserInfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.milenex.whole.WholeViewModel;
import com.milenex.whole.WholeViewModel_HiltModules;
import com.milenex.whole.WholeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.milenex.whole.WholeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.milenex.whole.setting.SettingViewModel;
import com.milenex.whole.setting.SettingViewModel_HiltModules;
import com.milenex.whole.setting.SettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.milenex.whole.setting.SettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * The outer class holds no state of its own. It groups the builders and component classes, and
 * builder() is where construction of the root component starts.
 */
public final class DaggerApplication_HiltComponents_SingletonC {
  /**
   * Returns a fresh Builder on each call and caches nothing, so two separate builds give two
   * independent roots, each with its own set of singleton instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until the setter below is called. Every Context handed to any object in this
     * graph comes from this module through
     * ApplicationContextModule_ProvideContextFactory.provideContext.
     */
    public ApplicationContextModule applicationContextModule;

    /**
     * checkNotNull throws NullPointerException at once for a null module, so a null value is never
     * stored. Calling the setter twice keeps the second module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException when the module was never set, so the
     * setter must run before build(). The resulting SingletonCImpl runs both of its initialize
     * methods inside its constructor.
     */
    public Application_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Each call to SingletonCImpl.retainedComponentBuilder() returns a new instance of this builder.
   * It carries the root reference, so the retained component and everything under it resolve
   * singletons from that same root.
   */
  public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    /**
     * Must be set before build(). The retained component receives it as a constructor argument but
     * keeps no reference to it.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public Application_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException when savedStateHandleHolder was never supplied. A null holder
      // cannot reach this point, because the setter already rejects null.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Created by ActivityRetainedCImpl.activityComponentBuilder(). Pairs the root and one retained
   * component with a single Activity.
   */
  public static final class ActivityCBuilder implements ActivityComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public Activity activity;

    public ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Application_HiltComponents.ActivityC build() {
      // The Activity is required here, but ActivityCImpl does not store it. Field injection
      // happens later through the inject methods, which take the target activity as their
      // argument.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Both ActivityCImpl.getHiltInternalFactoryFactory and getViewModelComponentBuilder create this
   * builder. Each build() makes a separate ViewModelCImpl with its own 28 ViewModel providers.
   */
  public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Both this handle and viewModelLifecycle must be set before build(). The handle is checked
     * first, so when both are missing the error names SavedStateHandle.
     */
    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public Application_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // The handle and lifecycle reach ViewModelCImpl's initialize methods. The constructors in
      // its switch take only a Context, shared repositories and helper objects built per call.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * No fragment, view or service is injected, so these components hold no bindings of their own;
   * Hilt's managers still build them through the entry points below.
   */
  public static final class FragmentCBuilder implements FragmentComponentBuilder {
    /**
     * All three parent references pass through to FragmentCImpl, which keeps only activityCImpl.
     */
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public Fragment fragment;

    public FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Application_HiltComponents.FragmentC build() {
      // A non-null Fragment is enforced here as in the other builders, although FragmentCImpl does
      // not keep the Fragment.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Reached only through FragmentCImpl.viewWithFragmentComponentBuilder(). The View is checked for
   * null and then dropped, because ViewWithFragmentCImpl has no fields, and the fragmentCImpl
   * reference is not handed on either.
   */
  public static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
    public final FragmentCImpl fragmentCImpl;

    public View view;

    public ViewWithFragmentCBuilder(FragmentCImpl fragmentCImpl) {
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Application_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl();
    }
  }

  /**
   * Has no parent reference at all. The ViewCImpl it builds has no members, so it cannot reach any
   * singleton binding, and only the non-null View requirement is enforced.
   */
  public static final class ViewCBuilder implements ViewComponentBuilder {
    public View view;

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Application_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl();
    }
  }

  /**
   * Like ViewCBuilder, this builder holds no parent. The Service is required and then dropped, and
   * the ServiceCImpl it returns is empty.
   */
  public static final class ServiceCBuilder implements ServiceComponentBuilder {
    public Service service;

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public Application_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl();
    }
  }

  /**
   * Delegates ViewModel factory creation to its host activity. Fragments therefore use the
   * activity's 28-entry ViewModel key set and the same retained component when new ViewModels are
   * made.
   */
  public static final class FragmentCImpl extends Application_HiltComponents.FragmentC {
    public final ActivityCImpl activityCImpl;

    /**
     * Self reference handed to ViewWithFragmentCBuilder. It follows the same pattern as the
     * singletonCImpl, activityRetainedCImpl and viewModelCImpl fields of the other components.
     */
    public final FragmentCImpl fragmentCImpl = this;

    public FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.activityCImpl = activityCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call asks the activity for a new InternalFactoryFactory. Nothing is cached at the
      // fragment level, so both maps and the ViewModelCBuilder are rebuilt every time.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(fragmentCImpl);
    }
  }

  /**
   * Has no bindings or fields, so any two instances are interchangeable. The same holds for
   * ViewCImpl and ServiceCImpl below.
   */
  public static final class ViewWithFragmentCImpl extends Application_HiltComponents.ViewWithFragmentC {
  }

  public static final class ViewCImpl extends Application_HiltComponents.ViewC {
  }

  public static final class ServiceCImpl extends Application_HiltComponents.ServiceC {
  }

  /**
   * Component for ViewModel creation, built once per ViewModelCBuilder.build(). It reaches shared
   * repositories through singletonCImpl and reaches the retained component only to pass it on to
   * its SwitchingProviders.
   */
  public static final class ViewModelCImpl extends Application_HiltComponents.ViewModelC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self reference passed into every SwitchingProvider, so that gpsManager(), errorManager() and
     * networkConnection() can be called from get().
     */
    public final ViewModelCImpl viewModelCImpl = this;

    /**
     * These 28 fields are each assigned once, in initialize or initialize2. None is wrapped in
     * DoubleCheck, so every get() runs the ViewModel constructor again, and this component does
     * not cache ViewModels.
     */
    public Provider<AdmobViewModel> admobViewModelProvider;

    public Provider<BadgeViewModel> badgeViewModelProvider;

    public Provider<BottomBarVisibityViewModel> bottomBarVisibityViewModelProvider;

    public Provider<ChatListViewModel> chatListViewModelProvider;

    public Provider<CommunityWriteViewModel> communityWriteViewModelProvider;

    public Provider<DeviceTagDetailViewModel> deviceTagDetailViewModelProvider;

    public Provider<DeviceTagViewModel> deviceTagViewModelProvider;

    public Provider<FakeReportFromScanViewModel> fakeReportFromScanViewModelProvider;

    public Provider<FakeReportViewModel> fakeReportViewModelProvider;

    public Provider<FindPasswordViewModel> findPasswordViewModelProvider;

    public Provider<IntroViewModel> introViewModelProvider;

    public Provider<LoginViewModel> loginViewModelProvider;

    public Provider<LuxuryGenuineShopViewModel> luxuryGenuineShopViewModelProvider;

    public Provider<MainViewModel> mainViewModelProvider;

    public Provider<MyPageViewModel> myPageViewModelProvider;

    public Provider<NotificationDetailViewModel> notificationDetailViewModelProvider;

    public Provider<NotificationViewModel> notificationViewModelProvider;

    public Provider<PromotionLandingViewModel> promotionLandingViewModelProvider;

    public Provider<PromotionParticipateViewModel> promotionParticipateViewModelProvider;

    public Provider<PromotionViewModel> promotionViewModelProvider;

    public Provider<PromotionWebViewViewModel> promotionWebViewViewModelProvider;

    public Provider<ScanAbnormalViewModel> scanAbnormalViewModelProvider;

    public Provider<ScanViewModel> scanViewModelProvider;

    public Provider<SettingViewModel> settingViewModelProvider;

    public Provider<SignupInputViewModel> signupInputViewModelProvider;

    public Provider<SignupViewModel> signupViewModelProvider;

    public Provider<UpdateUserInfoViewModel> updateUserInfoViewModelProvider;

    public Provider<WholeViewModel> wholeViewModelProvider;

    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      // initialize assigns ids 0 to 24 and initialize2 assigns ids 25 to 27. Both must finish
      // before getHiltViewModelMap runs, since it reads all 28 fields and Guava's ImmutableMap
      // rejects a null value with NullPointerException.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      initialize2(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Not scoped: each call builds a new GpsManager over the application Context. The three
     * ViewModels that take one, ids 7, 8 and 20, never share an instance.
     */
    public GpsManager gpsManager() {
      return new GpsManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * A fresh ErrorManager per call. Only LoginViewModel, id 11, asks for one.
     */
    public ErrorManager errorManager() {
      return new ErrorManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Wraps the shared NetworkConnectionApi in a new NetworkConnection on each call. Its only
     * caller is ScanViewModel, id 22. The first get() on the API provider builds the main Retrofit
     * chain, root ids 3 to 5, unless another API already did.
     */
    public NetworkConnection networkConnection() {
      return new NetworkConnection(singletonCImpl.provideNetworkConnectionApiProvider.get());
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Every provider captures this component and its parents, and its id picks the branch in
      // SwitchingProvider.get(). The number given here must equal the case label that constructs
      // the field's type, otherwise the unchecked cast there fails with ClassCastException at the
      // caller.
      this.admobViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.badgeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.bottomBarVisibityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.chatListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.communityWriteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.deviceTagDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.deviceTagViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.fakeReportFromScanViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.fakeReportViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.findPasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.introViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.luxuryGenuineShopViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.myPageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.notificationDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.notificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.promotionLandingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.promotionParticipateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.promotionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.promotionWebViewViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.scanAbnormalViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.scanViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.settingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.signupInputViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    @SuppressWarnings("unchecked")
    public final void initialize2(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // The last three ids continue the same numbering. Together with the lines above they cover 0
      // to 27 with no gaps or repeats, matching the 28 switch cases.
      this.signupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.updateUserInfoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.wholeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
    }

    /**
     * Builds a new map on every call, keyed by each ViewModel's class-name string from its
     * LazyMapKey holder. LazyClassKeyMap lets callers look entries up with Class keys. The raw
     * Provider casts let each typed provider stand in for javax.inject.Provider<ViewModel>. The
     * expected size of 28 equals the number of put calls, and a repeated key would make build()
     * throw IllegalArgumentException.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(28).put(AdmobViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) admobViewModelProvider)).put(BadgeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) badgeViewModelProvider)).put(BottomBarVisibityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) bottomBarVisibityViewModelProvider)).put(ChatListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) chatListViewModelProvider)).put(CommunityWriteViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) communityWriteViewModelProvider)).put(DeviceTagDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) deviceTagDetailViewModelProvider)).put(DeviceTagViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) deviceTagViewModelProvider)).put(FakeReportFromScanViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) fakeReportFromScanViewModelProvider)).put(FakeReportViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) fakeReportViewModelProvider)).put(FindPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) findPasswordViewModelProvider)).put(IntroViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) introViewModelProvider)).put(LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) loginViewModelProvider)).put(LuxuryGenuineShopViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) luxuryGenuineShopViewModelProvider)).put(MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) mainViewModelProvider)).put(MyPageViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) myPageViewModelProvider)).put(NotificationDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) notificationDetailViewModelProvider)).put(NotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) notificationViewModelProvider)).put(PromotionLandingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) promotionLandingViewModelProvider)).put(PromotionParticipateViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) promotionParticipateViewModelProvider)).put(PromotionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) promotionViewModelProvider)).put(PromotionWebViewViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) promotionWebViewViewModelProvider)).put(ScanAbnormalViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) scanAbnormalViewModelProvider)).put(ScanViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) scanViewModelProvider)).put(SettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) settingViewModelProvider)).put(SignupInputViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) signupInputViewModelProvider)).put(SignupViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) signupViewModelProvider)).put(UpdateUserInfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) updateUserInfoViewModelProvider)).put(WholeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) wholeViewModelProvider)).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Returns an empty immutable map, because none of the 28 ViewModels here is built through an
      // assisted factory.
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * One class serves all 28 ViewModel bindings, and id alone decides what get() builds. Because
     * the instance holds all three component references, any case can reach root singletons or
     * this component's per-call helpers.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction. A value outside 0 to 27 is accepted by the constructor and fails
       * only when get() is first called.
       */
      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Dependencies read through singletonCImpl's binds and provide fields are shared by every
        // ViewModel in the app. gpsManager(), errorManager(), networkConnection() and new
        // NaverLoginHandler() give each ViewModel its own object.
        switch (id) {
          case 0: // com.milenex.hiddentag.admob.AdmobViewModel 
          // Gets the memoized AdMobNativeAdManager, root id 10, so every AdmobViewModel uses one
          // manager. That manager itself is built over the application Context.
          return (T) new AdmobViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAdMobNativeAdManagerProvider.get());

          case 1: // com.milenex.badges.BadgeViewModel 
          // BadgeViewModel, BottomBarVisibityViewModel and several others below share the single
          // UserRepository. The first such get() builds it through root id 8, then AccountApi id
          // 9, then the main Retrofit chain.
          return (T) new BadgeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.bindsUserRepositoryProvider.get());

          case 2: // com.milenex.bottombarviewmodel.BottomBarVisibityViewModel 
          return (T) new BottomBarVisibityViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.bindsUserRepositoryProvider.get());

          case 3: // com.milenex.chatlist.ChatListViewModel 
          return (T) new ChatListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.bindsChatRepositoryProvider.get());

          case 4: // com.milenex.communitywrite.CommunityWriteViewModel 
          return (T) new CommunityWriteViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.bindsCommunityRepositoryProvider.get());

          case 5: // com.milenex.scan.DeviceTagDetailViewModel 
          // One of four ViewModels here, with ids 5, 15, 17 and 18, whose constructor takes no
          // Context. The first get() on the device-tag repository builds the database, root id 7,
          // and asks it for a DeviceTagDao.
          return (T) new DeviceTagDetailViewModel(singletonCImpl.bindsDeviceTagRepositoryProvider.get(), singletonCImpl.bindsScanRepositoryProvider.get());

          case 6: // com.milenex.scan.DeviceTagViewModel 
          return (T) new DeviceTagViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.bindsDeviceTagRepositoryProvider.get());

          case 7: // com.milenex.fakereport.FakeReportFromScanViewModel 
          // Each instance gets its own GpsManager but shares ScanRepository and
          // FakeReportRepository with all other consumers. Both of those repositories talk to the
          // same main Retrofit instance.
          return (T) new FakeReportFromScanViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.gpsManager(), singletonCImpl.bindsScanRepositoryProvider.get(), singletonCImpl.bindsFakeReportRepositoryProvider.get());

          case 8: // com.milenex.fakereport.FakeReportViewModel 
          // Same dependency list and order as case 7. Only the ViewModel class differs, so changes
          // to one constructor signature do not affect the other.
          return (T) new FakeReportViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.gpsManager(), singletonCImpl.bindsScanRepositoryProvider.get(), singletonCImpl.bindsFakeReportRepositoryProvider.get());

          case 9: // com.milenex.findpassword.FindPasswordViewModel 
          return (T) new FindPasswordViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.bindsUserRepositoryProvider.get());

          case 10: // com.milenex.hiddentagcop.IntroViewModel 
          return (T) new IntroViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.bindsUserRepositoryProvider.get());

          case 11: // com.milenex.login.LoginViewModel 
          // NaverLoginHandler is created with new instead of coming from a provider. Each
          // LoginViewModel therefore owns its handler and a fresh ErrorManager, while
          // LoginRepository and UserRepository are shared.
          return (T) new LoginViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.bindsLoginRepositoryProvider.get(), singletonCImpl.bindsUserRepositoryProvider.get(), new NaverLoginHandler(), viewModelCImpl.errorManager());

          case 12: // com.milenex.luxurygenuineshop.LuxuryGenuineShopViewModel 
          // Cases 12 and 14 are the only paths to CommerceRepository. It is built on ShopbyApi,
          // whose Retrofit and OkHttpClient are root ids 24 and 25, a stack separate from the one
          // used by every NetworkModule API.
          return (T) new LuxuryGenuineShopViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.bindsCommerceRepositoryProvider.get(), singletonCImpl.bindsUserRepositoryProvider.get());

          case 13: // com.milenex.hiddentagcop.main.MainViewModel 
          // Needs only the application Context, like SettingViewModel in case 23, so resolving it
          // triggers no repository or network construction.
          return (T) new MainViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 14: // com.milenex.mypage.MyPageViewModel 
          return (T) new MyPageViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.bindsUserRepositoryProvider.get(), singletonCImpl.bindsCommerceRepositoryProvider.get());

          case 15: // com.milenex.hiddentag.notificationdetail.NotificationDetailViewModel 
          // Combines the local push-notification repository, backed by a DAO from the shared
          // HTDatabase, with the network PromotionRepository. Case 18 takes the same two arguments
          // in the same order.
          return (T) new NotificationDetailViewModel(singletonCImpl.bindPushNotificationRepositoryProvider.get(), singletonCImpl.bindsPromotionRepositoryProvider.get());

          case 16: // com.milenex.notificationlist.NotificationViewModel 
          return (T) new NotificationViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.bindPushNotificationRepositoryProvider.get(), singletonCImpl.bindsPromotionRepositoryProvider.get());

          case 17: // com.milenex.hiddentag.promotionparticipate.PromotionLandingViewModel 
          return (T) new PromotionLandingViewModel(singletonCImpl.bindsPromotionRepositoryProvider.get());

          case 18: // com.milenex.hiddentag.promotionparticipate.PromotionParticipateViewModel 
          return (T) new PromotionParticipateViewModel(singletonCImpl.bindPushNotificationRepositoryProvider.get(), singletonCImpl.bindsPromotionRepositoryProvider.get());

          case 19: // com.milenex.promotion.PromotionViewModel 
          return (T) new PromotionViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.bindsPromotionRepositoryProvider.get());

          case 20: // com.milenex.promotionwebview.PromotionWebViewViewModel 
          return (T) new PromotionWebViewViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.gpsManager());

          case 21: // com.milenex.hiddentagcop.scan.ScanAbnormalViewModel 
          return (T) new ScanAbnormalViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.bindsScanRepositoryProvider.get());

          case 22: // com.milenex.hiddentagcop.scan.ScanViewModel 
          // Has the widest dependency set in this switch: four shared repositories plus a fresh
          // NetworkConnection. A first call can build the database, root id 7, and the main HTTP
          // stack, ids 3 to 5, if nothing has built them yet.
          return (T) new ScanViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.bindsScanRepositoryProvider.get(), singletonCImpl.bindsDeviceTagRepositoryProvider.get(), singletonCImpl.bindsPromotionRepositoryProvider.get(), singletonCImpl.bindsScanHistoryRepositoryProvider.get(), viewModelCImpl.networkConnection());

          case 23: // com.milenex.whole.setting.SettingViewModel 
          return (T) new SettingViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 24: // com.milenex.signup.SignupInputViewModel 
          return (T) new SignupInputViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.bindsSignUpRepositoryProvider.get());

          case 25: // com.milenex.signup.SignupViewModel 
          return (T) new SignupViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.bindsLoginRepositoryProvider.get(), singletonCImpl.bindsUserRepositoryProvider.get());

          case 26: // com.milenex.updateuserinfo.UpdateUserInfoViewModel 
          return (T) new UpdateUserInfoViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.bindsUserRepositoryProvider.get(), singletonCImpl.bindsSignUpRepositoryProvider.get());

          case 27: // com.milenex.whole.WholeViewModel 
          return (T) new WholeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.bindsUserRepositoryProvider.get());

          // Reached only by an id outside 0 to 27. The AssertionError carries the id, so the bad
          // number shows in the error.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * One instance per retained-activity scope. It keeps only the root reference and a memoized
   * ActivityRetainedLifecycle, and every activity and ViewModel component built under it points
   * back to it.
   */
  public static final class ActivityRetainedCImpl extends Application_HiltComponents.ActivityRetainedC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped in DoubleCheck during initialize, so getActivityRetainedLifecycle() returns the same
     * object for the whole life of this component.
     */
    public Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // Must run in the constructor. getActivityRetainedLifecycle() dereferences the provider
      // field, which is null until initialize has assigned it.
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new builder bound to this retained component, so several ActivityCImpl
      // instances can share one retained parent and its lifecycle object.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Holds a single binding, id 0. Any other id throws AssertionError when get() is called.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // The lifecycle comes from a static factory method that takes no arguments. The
          // DoubleCheck around this provider is what makes the lifecycle a single object for this
          // component.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-activity component. It injects activity fields from root singletons and hands out builders
   * for fragments, views and ViewModels. It keeps no reference to the Activity it was built for.
   */
  public static final class ActivityCImpl extends Application_HiltComponents.ActivityC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl = this;

    public ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Combines the 28-entry key map with a new ViewModelCBuilder over this activity's retained
      // component. ViewModels made through the returned factory therefore get a ViewModelCImpl
      // whose retained parent is the same one this activity uses.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Rebuilt on every call. Lists the same 28 classes, in the same order, as
      // ViewModelCImpl.getHiltViewModelMap, each paired with the Boolean from its
      // KeyModule.provide(). Keeping the two lists aligned lets a key found here be matched by a
      // provider there.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(28).put(AdmobViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AdmobViewModel_HiltModules.KeyModule.provide()).put(BadgeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BadgeViewModel_HiltModules.KeyModule.provide()).put(BottomBarVisibityViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BottomBarVisibityViewModel_HiltModules.KeyModule.provide()).put(ChatListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChatListViewModel_HiltModules.KeyModule.provide()).put(CommunityWriteViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CommunityWriteViewModel_HiltModules.KeyModule.provide()).put(DeviceTagDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DeviceTagDetailViewModel_HiltModules.KeyModule.provide()).put(DeviceTagViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DeviceTagViewModel_HiltModules.KeyModule.provide()).put(FakeReportFromScanViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FakeReportFromScanViewModel_HiltModules.KeyModule.provide()).put(FakeReportViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FakeReportViewModel_HiltModules.KeyModule.provide()).put(FindPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FindPasswordViewModel_HiltModules.KeyModule.provide()).put(IntroViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, IntroViewModel_HiltModules.KeyModule.provide()).put(LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoginViewModel_HiltModules.KeyModule.provide()).put(LuxuryGenuineShopViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LuxuryGenuineShopViewModel_HiltModules.KeyModule.provide()).put(MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MainViewModel_HiltModules.KeyModule.provide()).put(MyPageViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MyPageViewModel_HiltModules.KeyModule.provide()).put(NotificationDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NotificationDetailViewModel_HiltModules.KeyModule.provide()).put(NotificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NotificationViewModel_HiltModules.KeyModule.provide()).put(PromotionLandingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PromotionLandingViewModel_HiltModules.KeyModule.provide()).put(PromotionParticipateViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PromotionParticipateViewModel_HiltModules.KeyModule.provide()).put(PromotionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PromotionViewModel_HiltModules.KeyModule.provide()).put(PromotionWebViewViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PromotionWebViewViewModel_HiltModules.KeyModule.provide()).put(ScanAbnormalViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ScanAbnormalViewModel_HiltModules.KeyModule.provide()).put(ScanViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ScanViewModel_HiltModules.KeyModule.provide()).put(SettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SettingViewModel_HiltModules.KeyModule.provide()).put(SignupInputViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SignupInputViewModel_HiltModules.KeyModule.provide()).put(SignupViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SignupViewModel_HiltModules.KeyModule.provide()).put(UpdateUserInfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, UpdateUserInfoViewModel_HiltModules.KeyModule.provide()).put(WholeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WholeViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Gives out the same parent pairing that the factory above uses, as a bare builder.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this activity as the fragment's parent. FragmentCImpl reads only this reference,
      // and only to reach getHiltInternalFactoryFactory.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // ViewCBuilder takes no parents, so views built through it get no access to this activity's
      // or the root's bindings.
      return new ViewCBuilder();
    }

    @Override
    public void injectChatDetailActivity(ChatDetailActivity chatDetailActivity) {
    }

    @Override
    public void injectFindPasswordActivity(FindPasswordActivity findPasswordActivity) {
      // Forwards to the method with suffix 2, which does the field writes and returns the
      // instance. The @CanIgnoreReturnValue there marks that result as optional.
      injectFindPasswordActivity2(findPasswordActivity);
    }

    @Override
    public void injectIntroActivity(IntroActivity introActivity) {
      // Same forwarding pattern as injectFindPasswordActivity, here into injectIntroActivity2.
      injectIntroActivity2(introActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectinfoPopup(infoPopup infoPopup) {
    }

    @CanIgnoreReturnValue
    public final FindPasswordActivity injectFindPasswordActivity2(FindPasswordActivity instance) {
      // Writes the shared UserRepository into the activity. The provider is memoized, so this is
      // the same object that MainActivity and the ViewModels receive.
      FindPasswordActivity_MembersInjector.injectUserRepository(instance, singletonCImpl.bindsUserRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public final IntroActivity injectIntroActivity2(IntroActivity instance) {
      // Gives IntroActivity the single PushNotificationRepository. If this is the first request
      // anywhere, the repository, its DAO and HTTP-free database are built here, on the caller's
      // thread.
      IntroActivity_MembersInjector.injectPushNotificationRepository(instance, singletonCImpl.bindPushNotificationRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public final MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectUserRepository(instance, singletonCImpl.bindsUserRepositoryProvider.get());
      MainActivity_MembersInjector.injectCommonRepository(instance, singletonCImpl.bindsCommonRepositoryProvider.get());
      MainActivity_MembersInjector.injectPushNotificationRepository(instance, singletonCImpl.bindPushNotificationRepositoryProvider.get());
      MainActivity_MembersInjector.injectAppInfoUpdate(instance, singletonCImpl.appInfoUpdateProvider.get());
      return instance;
    }
  }

  /**
   * Application-wide root. Each provider that other code reads is wrapped in DoubleCheck, so its
   * object is built at most once, on first get(), and is then shared by every child component. The
   * ImplProvider fields are the exception, and nothing outside the wrappers reads them.
   */
  public static final class SingletonCImpl extends Application_HiltComponents.SingletonC {
    public final ApplicationContextModule applicationContextModule;

    public final SingletonCImpl singletonCImpl = this;

    /**
     * These ImplProvider fields are not memoized, so a direct get() on one builds a new
     * repository. In this file each is read only by the DoubleCheck wrapper assigned from it.
     */
    public Provider<CommonRepositoryImpl> commonRepositoryImplProvider;

    public Provider<ChatRepositoryImpl> chatRepositoryImplProvider;

    public Provider<CommunityRepositoryImpl> communityRepositoryImplProvider;

    public Provider<DeviceTagRepositoryImpl> deviceTagRepositoryImplProvider;

    public Provider<ScanRepositoryImpl> scanRepositoryImplProvider;

    public Provider<FakeReportRepositoryImpl> fakeReportRepositoryImplProvider;

    public Provider<LoginRepositoryImpl> loginRepositoryImplProvider;

    public Provider<CommerceRepositoryImpl> commerceRepositoryImplProvider;

    public Provider<PromotionRepositoryImpl> promotionRepositoryImplProvider;

    public Provider<ScanHistoryRepositoryImpl> scanHistoryRepositoryImplProvider;

    public Provider<PushNotificationRepositoryImpl> pushNotificationRepositoryImplProvider;

    public Provider<UserRepositoryImpl> userRepositoryImplProvider;

    public Provider<SignUpRepositoryImpl> signUpRepositoryImplProvider;

    /**
     * Main HTTP stack, root ids 3 to 5. Every NetworkModule API in the switch is created from
     * provideRetrofitProvider.
     */
    public Provider<OkHttpClient> provideOkhttpClientProvider;

    public Provider<Retrofit> provideRetrofitProvider;

    public Provider<HttpLoggingInterceptor> provideLoggerInterceptorProvider;

    /**
     * The second interceptor and second client have the same types as the first pair but are kept
     * apart by field. The fields ending in 2 feed only provideCommerceRetrofitProvider, and the
     * unsuffixed ones feed only provideRetrofitProvider.
     */
    public Provider<HttpLoggingInterceptor> provideLoggerInterceptorProvider2;

    public Provider<OkHttpClient> provideOkhttpClientProvider2;

    /**
     * Retrofit for ShopbyApi, root id 23, and for nothing else in this file.
     */
    public Provider<Retrofit> provideCommerceRetrofitProvider;

    public Provider<CommonApi> provideCommonApiProvider;

    public Provider<CommonRepository> bindsCommonRepositoryProvider;

    public Provider<AppInfoUpdate> appInfoUpdateProvider;

    /**
     * The database is memoized. The two DAO methods below ask it for a DAO on every call instead
     * of caching the DAO themselves.
     */
    public Provider<HTDatabase> providesHTDatabaseProvider;

    public Provider<PushNotificationRepository> bindPushNotificationRepositoryProvider;

    public Provider<AccountApi> provideAccountApiProvider;

    public Provider<UserRepository> bindsUserRepositoryProvider;

    public Provider<AdMobNativeAdManager> provideAdMobNativeAdManagerProvider;

    public Provider<ChatApi> provideChatApiProvider;

    public Provider<ChatRepository> bindsChatRepositoryProvider;

    public Provider<CommunityApi> provideCommunityApiProvider;

    public Provider<FakeReportApi> provideFakeReportApiProvider;

    public Provider<CommunityRepository> bindsCommunityRepositoryProvider;

    public Provider<DeviceTagRepository> bindsDeviceTagRepositoryProvider;

    public Provider<ScanApi> provideScanApiProvider;

    public Provider<ScanRepository> bindsScanRepositoryProvider;

    public Provider<FakeReportRepository> bindsFakeReportRepositoryProvider;

    public Provider<LoginApi> provideLoginApiProvider;

    public Provider<LoginRepository> bindsLoginRepositoryProvider;

    public Provider<ShopbyApi> provideShopbyApiProvider;

    public Provider<CommerceRepository> bindsCommerceRepositoryProvider;

    public Provider<PromotionApi> providePromotionApiProvider;

    public Provider<PromotionRepository> bindsPromotionRepositoryProvider;

    public Provider<ScanHistoryApi> provideScanHistoryApiProvider;

    public Provider<ScanHistoryRepository> bindsScanHistoryRepositoryProvider;

    public Provider<NetworkConnectionApi> provideNetworkConnectionApiProvider;

    public Provider<SignUpApi> provideSignUpApiProvider;

    public Provider<SignUpRepository> bindsSignUpRepositoryProvider;

    public SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      // The module is stored before initialize runs. Several switch cases read
      // singletonCImpl.applicationContextModule, though only later, when get() is called.
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);
      // initialize must run before initialize2. The first line of initialize2 wraps
      // scanRepositoryImplProvider, which is assigned only on the last line of initialize;
      // swapping the calls would hand DoubleCheck.provider a null delegate.
      initialize2(applicationContextModuleParam);

    }

    /**
     * Not memoized: each call gets a DAO from the shared database. Its only caller is root case 6,
     * which runs once because bindPushNotificationRepositoryProvider caches that case's result.
     */
    public PushNotificationDAO pushNotificationDAO() {
      return DaosModule_ProvidesPushNotificationDaoFactory.providesPushNotificationDao(providesHTDatabaseProvider.get());
    }

    /**
     * Same shape as pushNotificationDAO. Its only caller is root case 16, which runs once behind
     * bindsDeviceTagRepositoryProvider.
     */
    public DeviceTagDao deviceTagDao() {
      return DaosModule_ProvidesDeviceTagDaoFactory.providesDeviceTagDao(providesHTDatabaseProvider.get());
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // A SwitchingProvider reads other root fields only inside get(), so the order of these plain
      // assignments does not matter for them. Order matters only where DoubleCheck.provider wraps
      // an ImplProvider field: that field has to be assigned first, or the wrapper captures null.
      this.provideLoggerInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(singletonCImpl, 5));
      this.provideOkhttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 4));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 3));
      this.provideCommonApiProvider = DoubleCheck.provider(new SwitchingProvider<CommonApi>(singletonCImpl, 2));
      this.commonRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 1);
      // The raw cast lets a Provider<CommonRepositoryImpl> back a Provider<CommonRepository>. The
      // DoubleCheck wrapper, not the ImplProvider, is what makes the repository a single shared
      // object.
      this.bindsCommonRepositoryProvider = DoubleCheck.provider((Provider) commonRepositoryImplProvider);
      // AppInfoUpdate has id 0 yet depends on id 1. The ids are labels matched by the switch, not
      // a build order; what gets built first is decided by which get() is called first.
      this.appInfoUpdateProvider = DoubleCheck.provider(new SwitchingProvider<AppInfoUpdate>(singletonCImpl, 0));
      this.providesHTDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<HTDatabase>(singletonCImpl, 7));
      this.pushNotificationRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 6);
      this.bindPushNotificationRepositoryProvider = DoubleCheck.provider((Provider) pushNotificationRepositoryImplProvider);
      this.provideAccountApiProvider = DoubleCheck.provider(new SwitchingProvider<AccountApi>(singletonCImpl, 9));
      this.userRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 8);
      // Trace of a first bindsUserRepositoryProvider.get(): DoubleCheck calls id 8, which needs
      // AccountApi, id 9, then Retrofit, id 3, then OkHttpClient, id 4, then the interceptor, id
      // 5. Each result is cached, so a later ChatApi, id 12, reuses that same Retrofit.
      this.bindsUserRepositoryProvider = DoubleCheck.provider((Provider) userRepositoryImplProvider);
      this.provideAdMobNativeAdManagerProvider = DoubleCheck.provider(new SwitchingProvider<AdMobNativeAdManager>(singletonCImpl, 10));
      this.provideChatApiProvider = DoubleCheck.provider(new SwitchingProvider<ChatApi>(singletonCImpl, 12));
      this.chatRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 11);
      this.bindsChatRepositoryProvider = DoubleCheck.provider((Provider) chatRepositoryImplProvider);
      this.provideCommunityApiProvider = DoubleCheck.provider(new SwitchingProvider<CommunityApi>(singletonCImpl, 14));
      // FakeReportApi is created here, before its repository, because CommunityRepositoryImpl in
      // case 13 needs it too. Cases 13 and 19 both end up with this one instance.
      this.provideFakeReportApiProvider = DoubleCheck.provider(new SwitchingProvider<FakeReportApi>(singletonCImpl, 15));
      this.communityRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 13);
      this.bindsCommunityRepositoryProvider = DoubleCheck.provider((Provider) communityRepositoryImplProvider);
      this.deviceTagRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 16);
      this.bindsDeviceTagRepositoryProvider = DoubleCheck.provider((Provider) deviceTagRepositoryImplProvider);
      this.provideScanApiProvider = DoubleCheck.provider(new SwitchingProvider<ScanApi>(singletonCImpl, 18));
      // Assigned last in initialize. It is wrapped at the start of initialize2, which is why the
      // two methods must run in that order.
      this.scanRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 17);
    }

    @SuppressWarnings("unchecked")
    public final void initialize2(final ApplicationContextModule applicationContextModuleParam) {
      this.bindsScanRepositoryProvider = DoubleCheck.provider((Provider) scanRepositoryImplProvider);
      this.fakeReportRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 19);
      this.bindsFakeReportRepositoryProvider = DoubleCheck.provider((Provider) fakeReportRepositoryImplProvider);
      this.provideLoginApiProvider = DoubleCheck.provider(new SwitchingProvider<LoginApi>(singletonCImpl, 21));
      this.loginRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 20);
      this.bindsLoginRepositoryProvider = DoubleCheck.provider((Provider) loginRepositoryImplProvider);
      // The second HTTP stack is built from ShopbyNetworkModule factories. It shares no object
      // with the main stack, so changes to one client's interceptor or timeouts leave the other
      // unaffected.
      this.provideLoggerInterceptorProvider2 = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(singletonCImpl, 26));
      this.provideOkhttpClientProvider2 = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 25));
      this.provideCommerceRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 24));
      this.provideShopbyApiProvider = DoubleCheck.provider(new SwitchingProvider<ShopbyApi>(singletonCImpl, 23));
      this.commerceRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 22);
      this.bindsCommerceRepositoryProvider = DoubleCheck.provider((Provider) commerceRepositoryImplProvider);
      this.providePromotionApiProvider = DoubleCheck.provider(new SwitchingProvider<PromotionApi>(singletonCImpl, 28));
      this.promotionRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 27);
      this.bindsPromotionRepositoryProvider = DoubleCheck.provider((Provider) promotionRepositoryImplProvider);
      this.provideScanHistoryApiProvider = DoubleCheck.provider(new SwitchingProvider<ScanHistoryApi>(singletonCImpl, 30));
      this.scanHistoryRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 29);
      this.bindsScanHistoryRepositoryProvider = DoubleCheck.provider((Provider) scanHistoryRepositoryImplProvider);
      // No repository wraps this API. Only ViewModelCImpl.networkConnection() reads it, building a
      // new NetworkConnection around this one shared API object on each call.
      this.provideNetworkConnectionApiProvider = DoubleCheck.provider(new SwitchingProvider<NetworkConnectionApi>(singletonCImpl, 31));
      this.provideSignUpApiProvider = DoubleCheck.provider(new SwitchingProvider<SignUpApi>(singletonCImpl, 33));
      this.signUpRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 32);
      this.bindsSignUpRepositoryProvider = DoubleCheck.provider((Provider) signUpRepositoryImplProvider);
    }

    @Override
    public void injectApplication(Application application) {
      // Forwards to injectApplication2, which sets the Application's only injected field.
      injectApplication2(application);
    }

    @Override
    public PushNotificationRepository pushNotificationRepository() {
      // Entry point giving code outside the injectors the same PushNotificationRepository that
      // IntroActivity, MainActivity and the ViewModels receive.
      return bindPushNotificationRepositoryProvider.get();
    }

    @Override
    public AppInfoUpdate appInfoUpdate() {
      // Returns the same memoized AppInfoUpdate that injectApplication2 and injectMainActivity2
      // write into their targets.
      return appInfoUpdateProvider.get();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // A new builder on every call. Each build() from one of them makes a separate
      // ActivityRetainedCImpl, and all of them share this root.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Services get a builder with no parent reference, so a ServiceCImpl cannot reach any
      // binding of this root.
      return new ServiceCBuilder();
    }

    /**
     * Nothing contributes to the flag's set, so the fix keeps its default.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    @CanIgnoreReturnValue
    public final Application injectApplication2(Application instance) {
      // Writes the memoized AppInfoUpdate into the Application. The first time, this also builds
      // CommonRepositoryImpl, CommonApi and the whole main HTTP stack, ids 1 to 5, on the calling
      // thread.
      Application_MembersInjector.injectAppInfoUpdate(instance, appInfoUpdateProvider.get());
      return instance;
    }

    /**
     * Serves root ids 0 to 33. Each case builds one object, either by a direct constructor or by a
     * module factory method, and reads its dependencies from the root's fields at call time, not
     * when the provider is created.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      /**
       * Set once in the constructor. It must match a case label below, and the field the provider
       * is assigned to must have the type that case returns.
       */
      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.milenex.hiddentagcop.utills.AppInfoUpdate 
          // Depends on the memoized CommonRepository, so AppInfoUpdate and MainActivity's injected
          // CommonRepository are the same object.
          return (T) new AppInfoUpdate(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.bindsCommonRepositoryProvider.get());

          case 1: // com.milenex.repository.network.CommonRepositoryImpl 
          return (T) new CommonRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideCommonApiProvider.get());

          case 2: // com.milenex.network.retrofit.service.CommonApi 
          return (T) NetworkModule_ProvideCommonApiFactory.provideCommonApi(singletonCImpl.provideRetrofitProvider.get());

          case 3: // retrofit2.Retrofit 
          // Main Retrofit, built from client id 4. It is the only Retrofit used by the
          // NetworkModule API cases 2, 9, 12, 14, 15, 18, 21, 28, 30, 31 and 33.
          return (T) NetworkModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.provideOkhttpClientProvider.get());

          case 4: // okhttp3.OkHttpClient 
          // Built with the interceptor from id 5. The client id 25 gets its own interceptor from
          // id 26 instead.
          return (T) NetworkModule_ProvideOkhttpClientFactory.provideOkhttpClient(singletonCImpl.provideLoggerInterceptorProvider.get());

          case 5: // okhttp3.logging.HttpLoggingInterceptor 
          return (T) NetworkModule_ProvideLoggerInterceptorFactory.provideLoggerInterceptor();

          case 6: // com.milenex.repository.local.PushNotificationRepositoryImpl 
          // Reached only through bindPushNotificationRepositoryProvider, so pushNotificationDAO()
          // is called once here per root.
          return (T) new PushNotificationRepositoryImpl(singletonCImpl.pushNotificationDAO());

          case 7: // com.milenex.database.HTDatabase 
          // The database is created from the application Context only. Because id 7 is memoized,
          // both DAO methods draw from the same database object.
          return (T) DatabaseModule_ProvidesHTDatabaseFactory.providesHTDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 8: // com.milenex.repository.UserRepositoryImpl 
          return (T) new UserRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAccountApiProvider.get());

          case 9: // com.milenex.network.retrofit.service.AccountApi 
          return (T) NetworkModule_ProvideAccountApiFactory.provideAccountApi(singletonCImpl.provideRetrofitProvider.get());

          case 10: // com.milenex.hiddentag.admob.AdMobNativeAdManager 
          // Created from a module factory method rather than a constructor. Its only consumer is
          // AdmobViewModel, case 0 of ViewModelCImpl.
          return (T) AppModule_ProvideAdMobNativeAdManagerFactory.provideAdMobNativeAdManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 11: // com.milenex.repository.network.ChatRepositoryImpl 
          return (T) new ChatRepositoryImpl(singletonCImpl.provideChatApiProvider.get());

          case 12: // com.milenex.network.retrofit.service.ChatApi 
          return (T) NetworkModule_ProvideChatApiFactory.provideChatApi(singletonCImpl.provideRetrofitProvider.get());

          case 13: // com.milenex.repository.network.community.CommunityRepositoryImpl 
          // Takes two APIs. The FakeReportApi here is the memoized one from id 15, also passed to
          // FakeReportRepositoryImpl in case 19.
          return (T) new CommunityRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideCommunityApiProvider.get(), singletonCImpl.provideFakeReportApiProvider.get());

          case 14: // com.milenex.network.retrofit.service.CommunityApi 
          return (T) NetworkModule_ProvideCommunityApiFactory.provideCommunityApi(singletonCImpl.provideRetrofitProvider.get());

          case 15: // com.milenex.network.retrofit.service.FakeReportApi 
          return (T) NetworkModule_ProvideFakeReportApiFactory.provideFakeReportApi(singletonCImpl.provideRetrofitProvider.get());

          case 16: // com.milenex.repository.local.DeviceTagRepositoryImpl 
          // Reached only through bindsDeviceTagRepositoryProvider, so deviceTagDao() is called
          // once here per root.
          return (T) new DeviceTagRepositoryImpl(singletonCImpl.deviceTagDao());

          case 17: // com.milenex.repository.ScanRepositoryImpl 
          return (T) new ScanRepositoryImpl(singletonCImpl.provideScanApiProvider.get());

          case 18: // com.milenex.network.retrofit.service.ScanApi 
          return (T) NetworkModule_ProvideScanApiFactory.provideScanApi(singletonCImpl.provideRetrofitProvider.get());

          case 19: // com.milenex.repository.network.FakeReportRepositoryImpl 
          return (T) new FakeReportRepositoryImpl(singletonCImpl.provideFakeReportApiProvider.get());

          case 20: // com.milenex.repository.network.login.LoginRepositoryImpl 
          return (T) new LoginRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideLoginApiProvider.get());

          case 21: // com.milenex.network.retrofit.service.LoginApi 
          return (T) NetworkModule_ProvideLoginApiFactory.provideLoginApi(singletonCImpl.provideRetrofitProvider.get());

          case 22: // com.milenex.luxurygenuineshop.CommerceRepositoryImpl 
          // Commerce chain: case 22 needs ShopbyApi, id 23, which needs the commerce Retrofit, id
          // 24, then the client, id 25, then the interceptor, id 26. None of these touches ids 3
          // to 5.
          return (T) new CommerceRepositoryImpl(singletonCImpl.provideShopbyApiProvider.get());

          case 23: // com.milenex.luxurygenuineshop.network.ShopbyApi 
          return (T) ShopbyNetworkModule_ProvideShopbyApiFactory.provideShopbyApi(singletonCImpl.provideCommerceRetrofitProvider.get());

          case 24: // retrofit2.Retrofit 
          // The case comment repeats the one on case 3 because both return Retrofit. What tells
          // them apart is the factory class and the client passed in, here
          // provideOkhttpClientProvider2.
          return (T) ShopbyNetworkModule_ProvideCommerceRetrofitFactory.provideCommerceRetrofit(singletonCImpl.provideOkhttpClientProvider2.get());

          case 25: // okhttp3.OkHttpClient 
          return (T) ShopbyNetworkModule_ProvideOkhttpClientFactory.provideOkhttpClient(singletonCImpl.provideLoggerInterceptorProvider2.get());

          case 26: // okhttp3.logging.HttpLoggingInterceptor 
          // Second interceptor, separate from id 5. It is read only by the client at id 25.
          return (T) ShopbyNetworkModule_ProvideLoggerInterceptorFactory.provideLoggerInterceptor();

          case 27: // com.milenex.repository.network.promotion.PromotionRepositoryImpl 
          return (T) new PromotionRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providePromotionApiProvider.get());

          case 28: // com.milenex.network.retrofit.service.PromotionApi 
          return (T) NetworkModule_ProvidePromotionApiFactory.providePromotionApi(singletonCImpl.provideRetrofitProvider.get());

          case 29: // com.milenex.repository.ScanHistoryRepositoryImpl 
          return (T) new ScanHistoryRepositoryImpl(singletonCImpl.provideScanHistoryApiProvider.get());

          case 30: // com.milenex.network.retrofit.service.ScanHistoryApi 
          return (T) NetworkModule_ProvideScanHistoryApiFactory.provideScanHistoryApi(singletonCImpl.provideRetrofitProvider.get());

          case 31: // com.milenex.network.retrofit.service.NetworkConnectionApi 
          // Served like the other APIs from the main Retrofit, but nothing in the root wraps it.
          // ViewModelCImpl.networkConnection() reads it directly.
          return (T) NetworkModule_ProvideNetworkConnectionApiFactory.provideNetworkConnectionApi(singletonCImpl.provideRetrofitProvider.get());

          case 32: // com.milenex.repository.network.signup.SignUpRepositoryImpl 
          // SignUpRepository is shared by SignupInputViewModel, case 24, and
          // UpdateUserInfoViewModel, case 26.
          return (T) new SignUpRepositoryImpl(singletonCImpl.provideSignUpApiProvider.get());

          case 33: // com.milenex.network.retrofit.service.SignUpApi 
          return (T) NetworkModule_ProvideSignUpApiFactory.provideSignUpApi(singletonCImpl.provideRetrofitProvider.get());

          // An id outside 0 to 33 ends here, and the AssertionError carries the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
