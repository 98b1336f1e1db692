/*
 * Routes every launch of the main screen and sets up the session around it. onCreate first runs a
 * one-time fallback that refreshes FCM and launch info, stores this activity in the shared
 * companion context, and registers an app user device when no user or login is known. It then
 * applies the saved language, blocks screenshots and shows the Compose MainScreen with both view
 * models. Finally it dispatches the intent: chat extras open ChatDetailActivity, a push
 * notification extra looks up the stored notification and asks MainViewModel to navigate, and
 * anything else is treated as a deep link. onNewIntent repeats this three-way dispatch for intents
 * that reach the running instance.
 */
package com.milenex.hiddentagcop.main

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.milenex.chatdetail.ChatDetailActivity
import com.milenex.data.CreateAppUserDeviceData
import com.milenex.data.TradeChatRoomDto
import com.milenex.data.UserInfo
import com.milenex.hiddentagcop.utills.AppInfoUpdate
import com.milenex.hiddentagcop.utills.AppInfoUpdateEntryPoint
import com.milenex.login.LoginViewModel
import com.milenex.repository.local.PushNotificationRepository
import com.milenex.repository.network.CommonRepository
import com.milenex.repository.network.UserRepository
import com.milenex.sharedpreference.HTSharedPreference
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    val mainViewModel: MainViewModel  by viewModels()

    @Inject
    lateinit var appInfoUpdate: AppInfoUpdate

    @Inject
    lateinit var userRepository : UserRepository

    @Inject
    lateinit var commonRepository: CommonRepository

    @Inject
    lateinit var pushNotificationRepository: PushNotificationRepository
    val loginViewModel by viewModels<LoginViewModel>()

    var loginFlag = false

    /**
     * Process-wide mutable fields; mContext holds the most recently created MainActivity, and the
     * gps fields are neither read nor written in this class.
     */
    companion object {
        lateinit var mContext: Context
        @JvmField
        var gps_update_flag = 0
        @JvmField
        var main_gps_lat = 0.0
        @JvmField
        var main_gps_lng = 0.0
        @JvmField
        var gps_sum = "9@9,9@9"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkPermissionAndHandleFallback()
        mContext = this
        // Runs before setContent, but any device creation it starts is launched in lifecycleScope,
        // so it finishes while the UI is already showing.
        checkLoginState(this)
        applyLocale()
        // FLAG_SECURE stops the window from appearing in screenshots and on non-secure displays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        setContent {
            MainScreen(
                mainViewModel,
                loginViewModel,
                mainActivity = this,
                onFinishActivity = { finishAndRemoveTask() }
            )
        }

        // Chat extras are copied only when the intent is also marked fromIntro: chat_gubun "1"
        // forwards TradeDto with chat_type "1", and "0" forwards ChatRoomDto with chat_type "0".
        // Any other case opens ChatDetailActivity with no extras.
        if (intent.hasExtra("isChatting")) {
            val intent = Intent(this, ChatDetailActivity::class.java)
            if (getIntent().hasExtra("fromIntro")) {
                if (getIntent()?.getStringExtra("chat_gubun") == "1") {
                    intent.putExtra("chat_gubun", "1")
                    intent.putExtra("chat_type", "1")
                    intent.putExtra("chat_noti", true)
                    // A null extra passes through the cast, but a Serializable of any other class
                    // makes the cast throw.
                    intent.putExtra("TradeDto", getIntent().getSerializableExtra("TradeDto") as TradeChatRoomDto?)
                } else if (getIntent()?.getStringExtra("chat_gubun") == "0") {
                    intent.putExtra("chat_gubun", "0")
                    intent.putExtra("chat_type", "0")
                    intent.putExtra("chat_noti", true)
                    intent.putExtra("ChatRoomDto", getIntent().getSerializableExtra("ChatRoomDto"))
                }
            }
            startActivity(intent)
        } else if (intent.hasExtra("hasCknbNotification")) { // Cknb Push 알림으로 진입
            checkCKNBNotification(intent)
        } else {
            handleIncomingIntent(intent)
        }
    }

    /**
     * Only ACTION_VIEW intents that carry a URI are handled. A "hiddentag" URI goes straight to
     * processDeepLink. An https URI on host applink.example is first resolved through Firebase
     * Dynamic Links, and only the resolved link is processed. Other schemes and hosts are ignored.
     */
    fun handleIncomingIntent(intent: Intent) {
        val action = intent.action
        val data = intent.data

        if (Intent.ACTION_VIEW == action && data != null) {
            when (data.scheme) {
                "hiddentag" -> {
                    mainViewModel.processDeepLink(data)
                }
                "https" -> {
                    if (data.host == "applink.example") {
                        // Listeners registered with this activity are removed when it stops, so a
                        // late result is dropped. On failure the stack trace is printed and no
                        // navigation happens.
                        Firebase.dynamicLinks.getDynamicLink(intent)
                            .addOnSuccessListener(this) { pendingData ->
                                pendingData?.link?.let { deepLink ->
                                    mainViewModel.processDeepLink(deepLink)
                                }
                            }
                            .addOnFailureListener(this) { e ->
                                e.printStackTrace()
                            }
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // This path checks chat_gubun rather than isChatting. Every value other than "1" is sent
        // as "0", and chat_type and chat_noti are not added.
        if (intent.hasExtra("chat_gubun")) {
            val i = Intent(this, ChatDetailActivity::class.java)
            if (intent.getStringExtra("chat_gubun") == "1") {
                i.putExtra("chat_gubun", "1")
                i.putExtra("TradeDto", intent.getSerializableExtra("TradeDto"))
            } else {
                i.putExtra("chat_gubun", "0")
                i.putExtra("ChatRoomDto", intent.getSerializableExtra("ChatRoomDto"))
            }
            startActivity(i)
        } else if (intent.hasExtra("hasCknbNotification")) { // Cknb Push 알림으로 진입
            checkCKNBNotification(intent)
        } else {
            handleIncomingIntent(intent)
        }
    }


    /**
     * push 알림으로 진입하는 경우에 대한 로직 처리 영역
     */
    private fun checkCKNBNotification(receivedIntent :Intent) {
        val startDate = receivedIntent.getStringExtra("startDate")
        Log.d("MainActivity","PUSH 알림 TEST : $startDate")
        lifecycleScope.launch {
            // A missing startDate is queried as an empty string. collectLatest cancels handling of
            // an older emission when a newer one arrives. With no row of that startDate (deleted from
            // the inbox) the DAO throws; catch logs it and nothing opens.
            pushNotificationRepository.fetchPushNotificationByData(startDate?:"").catch { Log.d("MainActivity", "PUSH 알림 없음 : $startDate") }.collectLatest {
                Log.d("MainActivity","PUSH 알림 TEST(type) : $it")
                // Each emitted notification row navigates by its type and id; a newer emission
                // replaces handling of an older one.
                mainViewModel.triggerNavigateToPushNotificationByType(it.type , it.id)
            }

        }
    }

    /**
     * 예외처리. 유저 번호가 없고 로그인 상태가 아닌 경우 앱 유저 디바이스를 생성
     */
    fun checkLoginState(context: Context) {
        loginFlag = HTSharedPreference.getSharedPreference(context, "login_flag", false)

        // The in-memory user number wins; otherwise the stored preference value is used.
        val user_number =
            UserInfo.appUserInfo?.no?:
            HTSharedPreference.getUserNo(context) ?: HTSharedPreference.getUserNo(context)

        // Only the strings "0" and "null" count as no user, so a resolved null skips device
        // creation. A logged-in flag also skips it.
        if (user_number == "0" || user_number == "null") {
            if(!loginFlag)
                createAppUserDevice(context)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the user token every time the activity returns to the foreground, including
        // right after onCreate.
        loginViewModel.refreshUserToken()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Whatever happens, "user_number" is written as a Long: the returned no, or 0L when the result
     * is null or the call throws.
     */
    fun createAppUserDevice(context: Context) {
        lifecycleScope.launch {
            try {
                val result = userRepository.createAppUserDevice() as CreateAppUserDeviceData?

                val resultNo = result?.no ?: 0L
                HTSharedPreference.putSharedPreference(context, "user_number", resultNo.toLong())
            } catch (ex: Exception) {
                HTSharedPreference.putSharedPreference(context, "user_number", 0L)


                Log.d("HomeVM(createAppUserDevice)", ex.stackTraceToString())
            }

        }
    }


    /*
     *   저장된 언어 설정을 baseContext에 적용한다.
     */
    override fun attachBaseContext(newBase: Context?) {
        // A null base context is passed through unchanged; otherwise the base is wrapped with the
        // saved locale before any resources are loaded.
        super.attachBaseContext(newBase?.let { updateBaseContextLocale(it) })
    }

    /**
     * If the stored language is "ko", Locale("ko") becomes the JVM default and a new configuration
     * context for it is returned. With no stored value, the current default language is reused.
     */
    fun updateBaseContextLocale(context: Context): Context {
        val language = HTSharedPreference.getSharedPreference(context, "setting_language", Locale.getDefault().language)
        val locale = Locale(language)

        Locale.setDefault(locale) // 전역 언어 설정 변경

        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)

        return context.createConfigurationContext(config) // baseContext의 언어 설정 변경
    }

    private fun applyLocale() {
        val language = HTSharedPreference.getSharedPreference(this, "setting_language", Locale.getDefault().language)
        Log.d("MainActivity", "현재 설정된 언어: $language")
        // The non-null assertion throws if the preference lookup returns null.
        updateLocale(this, language!!)
    }

    private fun updateLocale(context: Context, language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        // Unlike updateBaseContextLocale, this changes the activity's own resources configuration
        // in place instead of creating a new context.
        val config = context.resources.configuration
        config.setLocale(locale)
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }

    /**
     * The branch runs once. When the location permission was requested but no selection was
     * recorded, it refreshes FCM and launch info through AppInfoUpdate from the application
     * component, then marks the selection as true so later launches skip it.
     */
    fun checkPermissionAndHandleFallback() {
        val isPermissionRequested = HTSharedPreference.getSharedPreference(this, "KEY_LOCATION_PERMISSION_REQUESTED", false)
		val isPermissionSelected = HTSharedPreference.getSharedPreference(this,"KEY_LOCATION_PERMISSION_SELECTED",false)
        // 위치 권한을 요청했지만 선택 처리가 되지 않은 경우 FCM 및 실행 정보를 갱신
        if (isPermissionRequested && isPermissionSelected == false) {

            val entryPoint = EntryPointAccessors.fromApplication(
                applicationContext,
                AppInfoUpdateEntryPoint::class.java
            )
            val appInfoUpdate = entryPoint.appInfoUpdate()
            appInfoUpdate.updateFCM()
            appInfoUpdate.saveExeApp()
            HTSharedPreference.putSharedPreference(this, "KEY_LOCATION_PERMISSION_SELECTED", true)
        }
    }
}
