/*
 * Declares the tree of Dagger components Hilt uses for this app and the modules installed at each
 * level. SingletonC is the root and owns ActivityRetainedC and ServiceC; ActivityRetainedC owns
 * ActivityC and ViewModelC; ActivityC owns FragmentC and ViewC; FragmentC owns ViewWithFragmentC.
 * A child sees every binding of its ancestors, so a dependency must be installed at or above the
 * lowest component that asks for it. Hilt's component managers create children at runtime through
 * the builder entry points each parent implements.
 */
package com.milenex.hiddentagcop;

import com.milenex.badges.BadgeViewModel_HiltModules;
import com.milenex.bottombarviewmodel.BottomBarVisibityViewModel_HiltModules;
import com.milenex.chatdetail.ChatDetailActivity_GeneratedInjector;
import com.milenex.chatlist.ChatListViewModel_HiltModules;
import com.milenex.communitywrite.CommunityWriteViewModel_HiltModules;
import com.milenex.database.di.HiltWrapper_DaosModule;
import com.milenex.database.di.HiltWrapper_DatabaseModule;
import com.milenex.fakereport.FakeReportFromScanViewModel_HiltModules;
import com.milenex.fakereport.FakeReportViewModel_HiltModules;
import com.milenex.findpassword.FindPasswordActivity_GeneratedInjector;
import com.milenex.findpassword.FindPasswordViewModel_HiltModules;
import com.milenex.hiddentagcop.fcm.di.MyFirebaseEntryPoint;
import com.milenex.hiddentagcop.main.MainActivity_GeneratedInjector;
import com.milenex.hiddentagcop.main.MainViewModel_HiltModules;
import com.milenex.hiddentagcop.popup.infoPopup_GeneratedInjector;
import com.milenex.hiddentagcop.utills.AppInfoUpdateEntryPoint;
import com.milenex.hiddentagcop.scan.ScanViewModel_HiltModules;
import com.milenex.login.LoginViewModel_HiltModules;
import com.milenex.mypage.MyPageViewModel_HiltModules;
import com.milenex.network.di.HiltWrapper_NetworkModule;
import com.milenex.notificationlist.NotificationViewModel_HiltModules;
import com.milenex.promotion.PromotionViewModel_HiltModules;
import com.milenex.promotionwebview.PromotionWebViewViewModel_HiltModules;
import com.milenex.repository.local.di.HiltWrapper_LocalRepositoryModule;
import com.milenex.repository.network.di.HiltWrapper_NetworkRepositoryModule;
import com.milenex.scan.DeviceTagDetailViewModel_HiltModules;
import com.milenex.scan.DeviceTagViewModel_HiltModules;
import com.milenex.signup.SignupInputViewModel_HiltModules;
import com.milenex.signup.SignupViewModel_HiltModules;
import com.milenex.updateuserinfo.UpdateUserInfoViewModel_HiltModules;
import com.milenex.whole.WholeViewModel_HiltModules;
import com.milenex.whole.setting.SettingViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class Application_HiltComponents {
  private Application_HiltComponents() {
  }

  /**
   * Each builder module makes one subcomponent a child of the component that installs it, by
   * listing it in subcomponents. It also binds that subcomponent's Builder to the matching Hilt
   * builder interface, so Hilt's managers can request, for example, an ActivityComponentBuilder
   * without knowing the concrete class. Installing this module in ActivityRetainedC is what places
   * ActivityC under it.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, which makes ActivityRetainedC a direct child of the root. Without it,
   * Dagger could not satisfy the activity-retained builder entry point that SingletonC implements.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityC, so a fragment's component has its activity's component as parent and
   * can reach activity-level bindings.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in SingletonC: a service has no activity, so its component hangs directly under the
   * root.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @dagger.Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so a view model component can use bindings from the retained
   * component and from the singleton root above it.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in FragmentC, so a view created inside a fragment gets a component below that
   * fragment's component.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Component for one activity instance. The five activity injector interfaces give it the inject
   * methods used for those activities. The DefaultViewModelFactories and HiltViewModelFactory
   * entry points let an activity obtain the factory that builds injected view models, and the
   * fragment and view builder entry points let Hilt's managers create child components. A newly
   * injected activity needs its injector interface added here.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ChatDetailActivity_GeneratedInjector,
      FindPasswordActivity_GeneratedInjector,
      IntroActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      infoPopup_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Each nested Builder extends Hilt's builder interface for its level and adds nothing. Dagger
    // implements it, and the matching builder module exposes it under Hilt's type.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Component that outlives an activity's configuration changes and is the parent of both
   * ActivityC and ViewModelC. Each KeyModule listed here contributes a true entry keyed by its
   * view model class, and Hilt reads that key map to decide whether a requested view model is
   * injectable. Every KeyModule here is paired with a BindsModule in ViewModelC; both lists name
   * the same 22 view models, and they must be kept in step when one is added or removed.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          BadgeViewModel_HiltModules.KeyModule.class,
          BottomBarVisibityViewModel_HiltModules.KeyModule.class,
          ChatListViewModel_HiltModules.KeyModule.class,
          CommunityWriteViewModel_HiltModules.KeyModule.class,
          DeviceTagDetailViewModel_HiltModules.KeyModule.class,
          DeviceTagViewModel_HiltModules.KeyModule.class,
          FakeReportFromScanViewModel_HiltModules.KeyModule.class,
          FakeReportViewModel_HiltModules.KeyModule.class,
          FindPasswordViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          IntroViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MyPageViewModel_HiltModules.KeyModule.class,
          NotificationViewModel_HiltModules.KeyModule.class,
          PromotionViewModel_HiltModules.KeyModule.class,
          PromotionWebViewViewModel_HiltModules.KeyModule.class,
          ScanViewModel_HiltModules.KeyModule.class,
          SettingViewModel_HiltModules.KeyModule.class,
          SignupInputViewModel_HiltModules.KeyModule.class,
          SignupViewModel_HiltModules.KeyModule.class,
          UpdateUserInfoViewModel_HiltModules.KeyModule.class,
          WholeViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Component created for each Hilt view model instance. Each BindsModule adds its view model
   * class to a map of ViewModel providers keyed by class. HiltViewModelFactory reaches that map
   * through ViewModelFactoriesEntryPoint and builds the requested entry, which calls that view
   * model's factory, such as FakeReportViewModel_Factory, with dependencies from this component
   * and its ancestors.
   */
  @Subcomponent(
      modules = {
          BadgeViewModel_HiltModules.BindsModule.class,
          BottomBarVisibityViewModel_HiltModules.BindsModule.class,
          ChatListViewModel_HiltModules.BindsModule.class,
          CommunityWriteViewModel_HiltModules.BindsModule.class,
          DeviceTagDetailViewModel_HiltModules.BindsModule.class,
          DeviceTagViewModel_HiltModules.BindsModule.class,
          FakeReportFromScanViewModel_HiltModules.BindsModule.class,
          FakeReportViewModel_HiltModules.BindsModule.class,
          FindPasswordViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          IntroViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MyPageViewModel_HiltModules.BindsModule.class,
          NotificationViewModel_HiltModules.BindsModule.class,
          PromotionViewModel_HiltModules.BindsModule.class,
          PromotionWebViewViewModel_HiltModules.BindsModule.class,
          ScanViewModel_HiltModules.BindsModule.class,
          SettingViewModel_HiltModules.BindsModule.class,
          SignupInputViewModel_HiltModules.BindsModule.class,
          SignupViewModel_HiltModules.BindsModule.class,
          UpdateUserInfoViewModel_HiltModules.BindsModule.class,
          WholeViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Component for a view attached directly to an activity. It installs no modules of its own, so
   * it only sees bindings from ActivityC and above.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Component for one fragment. The DefaultViewModelFactories entry point gives fragments the same
   * route to injected view models as activities, and the builder module here makes
   * ViewWithFragmentC its child.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Component for a view created inside a fragment; its ancestors are FragmentC, ActivityC,
   * ActivityRetainedC and SingletonC.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Component for a service. As a direct child of the root, it sees only singleton-level bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root component, one per application. Bindings marked Singleton in the listed modules are
   * created once and shared by every descendant. The database, DAO, local repository, network and
   * network repository modules all live here, so what they provide is reachable from every
   * component. Application_GeneratedInjector supplies the application's inject method. The other
   * entry points let code outside constructor injection pull dependencies from this component,
   * including Hilt's managers and the Firebase and app-info entry points.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_DaosModule.class,
          HiltWrapper_DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_LocalRepositoryModule.class,
          HiltWrapper_NetworkModule.class,
          HiltWrapper_NetworkRepositoryModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements Application_GeneratedInjector,
      MyFirebaseEntryPoint,
      AppInfoUpdateEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }
}
