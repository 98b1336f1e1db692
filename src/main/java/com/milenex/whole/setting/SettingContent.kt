/*
 * Renders a settings screen of labelled switches whose checked values come from state holders on
 * SettingViewModel, with each switch calling the matching change method on that model.
 * SettingContent reads each holder's value while composing and shows the three push sub-options
 * only while the master push value is true. A top bar holds a back icon, which calls
 * onBackPressed, and a bold title, all over a light blue container. SettingRowItem is the shared
 * row: a label that takes most of the width next to a styled Switch.
 */
package com.milenex.whole.setting

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.milenex.designsystem.R
import com.milenex.designsystem.component.noInteractionClickable
import com.milenex.designsystem.theme.hiddenTagLightBlue
import com.milenex.designsystem.theme.hiddenTagMainBlue

@Composable
fun SettingContent(
    modifier: Modifier = Modifier,
    model: SettingViewModel = hiltViewModel(),
    padding: PaddingValues,
    onBackPressed: () -> Unit,
) {
    // The holders are captured here, but their value is read only inside the rows below, so each
    // row reads the current value at the moment it is composed.
    val pushAllState = model.pushAllState
    val pushInfoState = model.pushInfoState
    val pushAdState = model.pushAdState
    val pushNightState = model.pushNightState
    val vibrationState = model.vibrationState
    val soundState = model.soundState

    val view = LocalView.current
    // Layout previews run in edit mode, where the view's context is not an Activity. Skipping this
    // block there keeps the Activity cast from failing.
    if (!view.isInEditMode) {
        // Dark status bar icons on the light background
        SideEffect {
            val window = (view.context as Activity).window
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = true
        }
    }
    // The content lambda's `it` is the inner padding Scaffold reserves for the topBar. It is
    // applied on top of the caller's outer padding, so the rows start below the title area.
    Scaffold(
        content = {
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .padding(padding),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(it)
                        .padding(horizontal = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The switch passes its new Boolean, but every callback here ignores it and
                    // calls an argument-less change method. The model alone decides the resulting
                    // value.
                    SettingRowItem(
                        titleRes = R.string.setting_text_alarm,
                        checked = pushAllState.value,
                        onCheckedChange = { model.changePushAllState() }
                    )
                    // When the master toggle is off, the three sub-rows leave composition
                    // entirely. Their own states are not changed by this screen, so they reappear
                    // with their earlier values.
                    if (pushAllState.value) {
                        // The 16dp start padding indents the sub-options under the master row to
                        // show that they depend on it.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            SettingRowItem(
                                titleRes = R.string.setting_text_alarm_infomation,
                                checked = pushInfoState.value,
                                onCheckedChange = { model.changePushInfoState() }
                            )
                            SettingRowItem(
                                titleRes = R.string.setting_text_alarm_advertise,
                                checked = pushAdState.value,
                                onCheckedChange = { model.changePushAdState() }
                            )
                            SettingRowItem(
                                titleRes = R.string.setting_text_alarm_night,
                                checked = pushNightState.value,
                                onCheckedChange = { model.changePushNightState() }
                            )
                        }
                    }
                    // Vibration and sound are outside the master condition and stay visible
                    // whatever the push state is.
                    SettingRowItem(
                        titleRes = R.string.setting_text_vibration,
                        checked = vibrationState.value,
                        onCheckedChange = { model.changeVibrationState() }
                    )
                    SettingRowItem(
                        titleRes = R.string.setting_text_sound,
                        checked = soundState.value,
                        onCheckedChange = { model.changeSoundState() }
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        },
        topBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 16.dp,
                        bottom = 8.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // statusBarsPadding adds the status bar height above the icon row, on top of the
                // column's 16dp top padding.
                Row(
                    modifier = Modifier
                        .statusBarsPadding()
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The 24dp back icon passes onBackPressed straight to noInteractionClickable,
                    // which gets no other arguments here.
                    Icon(
                        painter = painterResource(id = R.drawable.round_keyboard_arrow_left_24),
                        contentDescription = stringResource(id = R.string.scan_desc_back_button_icon),
                        modifier = Modifier
                            .size(24.dp)
                            .noInteractionClickable(onBackPressed),
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = stringResource(id = R.string.setting_title),
                    modifier = Modifier
                        .padding(start = 16.dp),
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        },
        containerColor = hiddenTagLightBlue
    )
}

/**
 * One settings line: the titleRes string on the left and a Switch on the right. With weights 1f
 * and 0.5f, the row's width is split 2:1. For example, a 300dp row gives 200dp to the label and a
 * 100dp slot to the switch.
 */
@Composable
fun SettingRowItem(
    modifier: Modifier = Modifier,
    titleRes: Int,
    checked: Boolean = false,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = titleRes),
            modifier = Modifier
                .weight(1f)
        )
        // The thumb is white in both states. The track is the main blue when on and light gray
        // when off, and the unchecked border uses the same gray so it blends into the track. A
        // null thumbContent puts no icon inside the thumb.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier
                .weight(0.5f),
            thumbContent = null,
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = hiddenTagMainBlue,
                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = Color.LightGray,
                uncheckedBorderColor = Color.LightGray,
            )
        )
    }
}
