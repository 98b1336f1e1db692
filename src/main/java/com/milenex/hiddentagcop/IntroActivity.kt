/*
 * Shows the intro screen and then sends the user on to MainActivity. onCreate reads the stored
 * consent and tutorial flags and copies push, chat and promotion extras from the launching intent
 * into fields. When the screen's callback fires, moveToHome may first run checkPermissions and
 * request the missing permissions; onRequestPermissionsResult does one-time app-info updates and
 * calls moveToHome again. The check methods then copy the saved fields onto the MainActivity
 * intent, which starts after a short delay.
 */
package com.milenex.hiddentagcop

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.milenex.data.SystemCommonData
import com.milenex.designsystem.theme.HiddenTagXTheme
import com.milenex.hiddentagcop.main.MainActivity
import com.milenex.hiddentagcop.utills.AppInfoUpdateEntryPoint
import com.milenex.repository.local.PushNotificationRepository
import com.milenex.sharedpreference.HTSharedPreference
import com.milenex.utils.HTLogger
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class IntroActivity : Hilt_IntroActivity() {
    /**
     * Request code given to requestPermissions; onRequestPermissionsResult only runs its location
     * handling for results carrying this code.
     */
    private val APP_PERMISSION = 1000
    /**
     * Mirrors the "pop_permission_state" preference; once true, moveToHome's && stops before
     * calling checkPermissions, so no permission check runs.
     */
    private var agreeState = false


    private var initTutorialVisible = false
    lateinit var context: Context
    /**
     * Push target taken from the "url" extra; moveToHome treats the literal text "null" the same
     * as a missing value.
     */
    private var url: String? = null
    private var isPromotionNoti = false
    private var isNotification = false
    private var isChatting = false
    private var chatGubun = "-1"

    @Inject
    lateinit var pushNotificationRepository: PushNotificationRepository

    /**
     * Replaced by the "path" extra only on promotion launches, and forwarded only in that case.
     */
    private var promotionLink = " "
    private var promotionintent: Intent? = null
    /**
     * Lets moveToHome request permissions at most once per activity instance, so the call from the
     * permission result goes on to navigation even when permissions were denied.
     */
    private var permissionRequested = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        SystemCommonData.getSystemLanguage(this)

        agreeState = HTSharedPreference.getSharedPreference(context, "pop_permission_state", false)

        initTutorialVisible =
            HTSharedPreference.getSharedPreference(context, "INIT_TUTORIAL", false)

        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        Log.d(
            "TAG",
            "[IntroActivity] 현재 설정된 언어 : " + SystemCommonData.getSystemLanguage(this),
        )

        intent.extras?.let {
            url = intent.extras?.getString("url")
            isPromotionNoti = intent.getBooleanExtra("isPromotionNoti", false)
            // A when takes only the first match, so an intent with both "isChatting" and
            // "hasCknbNotification" sets isChatting and leaves isNotification false.
            when {
                intent.getStringExtra("isChat") != null ->                     isChatting = true
                intent.getStringExtra("isChatting") != null -> isChatting = true
                intent.hasExtra("hasCknbNotification") -> isNotification = true
            }
            // For promotion launches, the launching intent is kept and its "path" extra becomes
            // promotionLink, which checkPromotion later forwards.
            if (isPromotionNoti) {
                promotionintent = intent
                isPromotionNoti = promotionintent!!.getBooleanExtra("isPromotionNoti", false)
                promotionLink = promotionintent!!.getStringExtra("path")!!
            }
        }

        setContent {
            HiddenTagXTheme {
                // The trailing lambda is how the UI triggers moveToHome; the stored tutorial flag
                // goes in as isAgreementRequired.
                IntroScreen(
                    isAgreementRequired = initTutorialVisible
                ) {
                    moveToHome(context)
                }
            }
        }
    }


    private fun moveToHome(context: Context) {
        // Until consent is stored, this asks for permissions; the permission result calls back
        // into this method. After one request, it goes on to MainActivity with the extras.
        if (!agreeState && !checkPermissions(context) && !permissionRequested) {
            permissionRequested = true
            requestPermission()
            return
        }

        val intent = Intent(context, MainActivity::class.java)

        // Example: url "null" or absent adds no extra and stores push_popup_visible false; any
        // other url is forwarded and stores true.
        if (url != null && "null" != url) {
            val bnd = Bundle()
            bnd.putString("url", url)
            intent.putExtras(bnd)
            HTSharedPreference.putSharedPreference(context, "push_popup_visible", true)
        } else {
            HTSharedPreference.putSharedPreference(context, "push_popup_visible", false)
        }

        // Each of the three checks first writes save_push_fcm_visible = false, so after all of
        // them it ends up true only when checkPromotion sees a promotion launch.
        checkChatting(intent)

        checkCKNBNotification(intent)

        checkPromotion(intent)

        // The delay runs in lifecycleScope, so it is cancelled if the activity is destroyed first;
        // finishing afterwards keeps the intro off the back stack.
        lifecycleScope.launch {
            delay(1500)
            startActivity(intent)
            supportFinishAfterTransition()
        }
    }


    /**
     * Builds the permission list for the running API level (33+: camera, fine location,
     * notifications; 29–32: read storage, camera, location; below 29: write storage added) and
     * saves the result, so a full grant makes later launches skip the check.
     */
    @SuppressLint("ObsoleteSdkInt")
    private fun checkPermissions(context: Context): Boolean {
        // Android 버전별 권한 목록 생성
        val requiredPermissions =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                listOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                ) +
                    listOf(
                        Manifest.permission.POST_NOTIFICATIONS,
                    )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                listOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                )
            } else {
                listOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                )
            }

// 모든 권한이 허용되었는지 확인
        val hasAllPermissions =
            requiredPermissions.all {
                ContextCompat.checkSelfPermission(
                    context,
                    it,
                ) == PackageManager.PERMISSION_GRANTED
            }

// 권한 상태 저장
        savePermissionState(context, hasAllPermissions)
        return hasAllPermissions
    }


    /**
     * The branch boundaries are not the same as in checkPermissions: on API 29 itself the else
     * branch is used, so the four-permission list is requested.
     */
    private fun requestPermission() {
        val permissions =
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.POST_NOTIFICATIONS,
                    )
                }

                Build.VERSION.SDK_INT > Build.VERSION_CODES.Q -> {
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                    )
                }

                else -> {
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                    )
                }
            }

// 위치 권한을 요청했음을 저장
        HTSharedPreference.putSharedPreference(
            context,
            "KEY_LOCATION_PERMISSION_REQUESTED",
            true,
        )

// 권한 요청 및 결과 처리
        if (shouldShowRequestPermissionRationale(permissions)) {
            requestPermissions(permissions, APP_PERMISSION)
        } else {
            requestPermissions(permissions, APP_PERMISSION)
        }
    }

    /**
     * True if ActivityCompat reports that a rationale should be shown for any permission in the
     * array.
     */
    private fun shouldShowRequestPermissionRationale(permissions: Array<out String>): Boolean {
        return permissions.any {
            ActivityCompat.shouldShowRequestPermissionRationale(this, it)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == APP_PERMISSION) {
            // 위치 권한이 포함된 요청이었는지 확인하고, 포함된 경우 결과가 있을 때만 처리
            val locationPermissionIndex = permissions.indexOf(Manifest.permission.ACCESS_FINE_LOCATION)
            if (locationPermissionIndex >= 0) {
                val isGranted = grantResults.getOrNull(locationPermissionIndex) == PackageManager.PERMISSION_GRANTED
                // The flag is read before it is written and is stored in preferences, so updateFCM
                // and saveExeApp run only for the first location result across all launches.
                val alreadyHandled = HTSharedPreference.getSharedPreference(context, "KEY_LOCATION_PERMISSION_SELECTED", false)

                // 유저가 위치 권한을 처음 선택한 경우에만 처리
                HTSharedPreference.putSharedPreference(context, "KEY_LOCATION_PERMISSION_SELECTED", true)
                if (!alreadyHandled) {
                    // Hilt gets the app-info updater from the application graph through the entry
                    // point, not through field injection.
                    val appInfoUpdate = EntryPointAccessors
                        .fromApplication(applicationContext, AppInfoUpdateEntryPoint::class.java)
                        .appInfoUpdate()

                    appInfoUpdate.updateFCM()
                    appInfoUpdate.saveExeApp()
                }
            } else {
                HTLogger.info("⚠️ 위치 권한이 요청 목록에 없어서 처리하지 않음")
            }
        }

        // 위치, FCM 등 권한의 결과와 무관하게 다음 작업들 수행
        moveToHome(context)
    }

    /**
     * Keeps the agreeState field and the "pop_permission_state" preference the same, so the next
     * moveToHome and the next launch see the same consent value.
     */
    private fun savePermissionState(
        context: Context,
        state: Boolean,
    ) {
        agreeState = state
        HTSharedPreference.putSharedPreference(context, "pop_permission_state", state)
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Promotion launches forward the flag and path, add FLAG_ACTIVITY_NEW_TASK, and set
     * save_push_fcm_visible to true.
     */
    private fun checkPromotion(intent: Intent) {
        HTSharedPreference.putSharedPreference(
            context,
            "save_push_fcm_visible",
            false,
        )
        if (isPromotionNoti) {
            intent.putExtra("isPromotionNoti", isPromotionNoti)
            intent.putExtra("path", promotionLink)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            HTSharedPreference.putSharedPreference(
                context,
                "save_push_fcm_visible",
                true,
            )
            Log.d(
                "fcmpush_result",
                "intro",
            )
        }
    }

    /**
     * Reads the title, contents and startDate from the activity's own launching intent, not from
     * homeIntent; any extra that is missing is forwarded as null.
     */
    private fun checkCKNBNotification(homeIntent: Intent) {
        println("알림 TEST FROM IntroActivity / hasNotification : $isNotification")
        HTSharedPreference.putSharedPreference(
            context,
            "save_push_fcm_visible",
            false,
        )

        if (isNotification) {
            val notificationTitle = intent.getStringExtra("notificationTitle")
            val notificationContents = intent.getStringExtra("notificationContents")
            val startDate = intent.getStringExtra("startDate")

            println("PUSH 알림 TEST : $notificationTitle / $notificationContents")

            homeIntent.putExtra("hasCknbNotification", true)

            homeIntent.putExtra("notificationTitle", notificationTitle)
            homeIntent.putExtra("notificationContents", notificationContents)
            homeIntent.putExtra("startDate", startDate)
        }
    }

    /**
     * chat_gubun "1" forwards TradeDto and "0" forwards ChatRoomDto; any other value forwards only
     * isChatting and fromIntro.
     */
    private fun checkChatting(homeIntent: Intent) {
        HTSharedPreference.putSharedPreference(
            context,
            "save_push_fcm_visible",
            false,
        )

        if (isChatting) {
            homeIntent.putExtra("isChatting", true)
            homeIntent.putExtra("fromIntro", true)

            if (intent.getStringExtra("chat_gubun") == "1") {
                homeIntent.putExtra("chat_gubun", "1")
                homeIntent.putExtra("TradeDto", intent.getSerializableExtra("TradeDto"))
            } else if (intent.getStringExtra("chat_gubun") == "0") {
                homeIntent.putExtra("chat_gubun", "0")
                homeIntent.putExtra("ChatRoomDto", intent.getSerializableExtra("ChatRoomDto"))
            }
        }
    }
}
