/*
 * Hosts the picker: reads PickerParams lazily, applies theme and orientation from them, writes the
 * popup or full-screen size into ScreenUtils, and adds one picker fragment on first creation.
 * sendError returns a cancelled result with the error, clears the session for the params' seed,
 * and finishes. onDestroy clears that session too unless the activity is being recreated.
 */
package com.kakao.sdk.friend.core.picker2

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.common.util.SdkLog
import com.kakao.sdk.friend.core.R
import com.kakao.sdk.friend.core.provider.DataSourceHolder
import com.kakao.sdk.friend.core.data.SessionDataStore
import com.kakao.sdk.friend.core.internal.PickerViewType
import com.kakao.sdk.friend.core.util.ScreenUtils
import com.kakao.sdk.friend.core.model.PickerOrientation
import com.kakao.sdk.friend.core.model.ViewAppearance
import com.kakao.sdk.friend.core.picker.PickerParams

abstract class PickerActivity : AppCompatActivity() {
    /**
     * Loaded on first access by PickerParamsLoader; may be null, which makes most steps below skip
     * their work, though a PickerTabFragment is still added.
     */
    val pickerParams: Lazy<PickerParams?> = lazy(PickerParamsLoader(this))

    /**
     * finish() in finally runs even when sending or clearing throws, so the activity closes
     * whenever this is called.
     */
    fun sendError(error: ClientError) {
        try {
            pickerParams.value?.let {
                // The error goes under key.exception with RESULT_CANCELED; a null receiver skips
                // sending, but the session is still cleared.
                it.receiver?.send(Activity.RESULT_CANCELED, Bundle().apply { putSerializable("key.exception", error) })

                (DataSourceHolder.getDataSource() as SessionDataStore).clearSession(it.seed)
            }
        } catch (e: Exception) {
            SdkLog.e("Failed to send error result $e")
        } finally {
            finish()
        }
    }

    /**
     * Only a back press with an empty back stack reports a cancellation; otherwise super pops the
     * top fragment.
     */
    override fun onBackPressed() {
        /** 뒤로 가는 프래그먼트가 없을 경우 고객에게 알림 */
        if (supportFragmentManager.backStackEntryCount == 0) {
            sendError(ClientError(ClientErrorCause.Cancelled, "cancelled."))
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Params that name no picker are an illegal state; finish() does not stop onCreate, so the
        // steps below still run.
        pickerParams.value?.let {
            if (it.friendsParams == null && it.chatParams == null && it.tabParams == null) {
                sendError(ClientError(ClientErrorCause.IllegalState))
            }
        }

        /** DataSource 미초기화 상태 확인 및 에러 처리 */
        try {
            // Called only to see whether it throws IllegalStateException because no data source
            // has been set.
            DataSourceHolder.getDataSource()
            SdkLog.i("DataSource is initilized")
        } catch (e: IllegalStateException) {
            SdkLog.e("DataSource is not initialized")
            sendError(ClientError(ClientErrorCause.IllegalState, "DataSource is not initialized"))
        }

        val isPopup = pickerParams.value?.viewType == PickerViewType.POPUP
        // Only LIGHT and DARK pick a theme, each with popup and full-screen variants; any other
        // value keeps the declared theme.
        pickerParams.value?.viewSettings.let {
            if (it?.appearance == ViewAppearance.LIGHT) {
                setTheme(if (isPopup) R.style.DayOnlyPopup else R.style.DayOnlyFull)
            } else if (it?.appearance == ViewAppearance.DARK) {
                setTheme(if (isPopup) R.style.NightOnlyPopup else R.style.NightOnlyFull)
            }
        }
        pickerParams.value?.viewSettings.let {
            try {
                // Other orientation values leave the requested orientation unchanged.
                if (it?.orientation == PickerOrientation.PORTRAIT) {
                    /** 세로 */
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                } else if (it?.orientation == PickerOrientation.LANDSCAPE) {
                    /** 가로 */
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                }
            } catch (e: IllegalStateException) {
                // Ignore
            }
        }

        applicationContext.let { ctx ->
            ScreenUtils.orientation = ctx.resources.configuration.orientation

            // The platform status bar height, or 0 if the resource is missing, is taken off the
            // usable height.
            val resourceId = ctx.resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusHeight =
                if (resourceId > 0) ctx.resources.getDimensionPixelSize(resourceId) else 0

            val screenWidth = ctx.resources.displayMetrics.widthPixels
            val screenHeight = ctx.resources.displayMetrics.heightPixels - statusHeight

            val popupMargin =
                if (ScreenUtils.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    ctx.resources.getDimensionPixelSize(R.dimen.popup_min_margin) * 2
                } else {
                    ctx.resources.getDimensionPixelSize(R.dimen.popup_min_margin_landscape) * 2
                }
            val minWidth = screenWidth - popupMargin
            val minHeight = screenHeight - popupMargin

            val width = ctx.resources.getDimensionPixelSize(R.dimen.popup_max_width)
            val height = ctx.resources.getDimensionPixelSize(R.dimen.popup_max_height)

            // A popup keeps its max size unless that size plus both margins exceeds the screen,
            // then shrinks to the screen minus margins. Example: screen width 1080 with 48 of
            // total margin and max width 1000 gives 1000; a max of 1100 gives 1032.
            ScreenUtils.width = if (isPopup) {
                if (width + popupMargin > screenWidth) {
                    minWidth
                } else {
                    width
                }
            } else {
                screenWidth
            }
            ScreenUtils.height = if (isPopup) {
                if (height + popupMargin > screenHeight) {
                    minHeight
                } else {
                    height
                }
            } else {
                screenHeight
            }
        }

        // activity 가 재생성될 때 프래그먼트 생성 방지를 위해
        if (savedInstanceState == null) {
            // pickerParams 값을 기준으로 화면에 표시할 Fragment 를 결정/적용
            val pageName = when {
                /** PickerTabFragment 를 그리기 위한 값 */
                pickerParams.value?.tabParams != null -> "tab"
                /** PickerPageFragment 를 그리기 위한 값 */
                pickerParams.value?.friendsParams != null -> "friend"
                /** ChatPickerFragment 를 그리기 위한 값 */
                pickerParams.value?.chatParams != null -> "chat"
                else -> ""
            }

            // The whole params object goes to the fragment under key.picker.setting.
            val bundle = Bundle().apply {
                putParcelable("key.picker.setting", pickerParams.value)
            }

            // tab is checked before friend and chat, and both tab and the empty name fall to
            // PickerTabFragment.
            val fragment: Fragment = when (pageName) {
                "friend" -> PickerPageFragment()
                "chat" -> ChatPickerFragment()
                else -> PickerTabFragment()
            }
            fragment.arguments = bundle

            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_container,
                    fragment
                )
                .commit()
        }

        // On API 33 and above, back presses are also routed through a PickerBackCallback on the
        // dispatcher.
        if (Build.VERSION.SDK_INT >= 33) {
            onBackPressedDispatcher.addCallback(PickerBackCallback(this))
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Configuration changes recreate the activity, so the session is kept for the new
        // instance.
        if (!isChangingConfigurations) {
            try  {
                val dataSource = DataSourceHolder.getDataSource()
                pickerParams.value?.let {
                    (dataSource as SessionDataStore).clearSession(it.seed)
                }
            } catch (e: Exception) {
                SdkLog.e("Failed to clear data source: $e")
            } finally {
                finish()
            }
        }
    }
}
