/*
 * Draws a full-width top bar whose 44dp content area sits below the status bar, and sets the
 * status bar icon appearance from the background color. Inside a Box, a start row holds the
 * optional start content and back icon, an end row holds the end content, and the optional title
 * is drawn last across the full width. Because the title is drawn last, it overlaps both rows. Its
 * horizontal padding is 44dp when the back icon is shown and 20dp otherwise, which keeps it off
 * that icon.
 */
package com.milenex.designsystem.component

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import com.milenex.designsystem.R
import com.milenex.designsystem.icon.HiddenTagXIcons
import com.milenex.designsystem.theme.HiddenTagMainBlue
import com.milenex.designsystem.theme.HiddenTagPromotionParticipateBlue

/**
 * HT 에서 공통으로 사용하는 TopAppBar
 *
 * @param titleRes TopBar 중앙에 표시될 텍스트 리소스 ID
 * @param showBackButton 뒤로가기 버튼 표시 여부 (default: false)
 * @param statusBarVisible 상태 바의 가시성 (default: true)
 * @param backgroundColor TopAppBar 의 배경색 (default: [Color.White])
 * @param startContent TopBar 시작 부분의 콘텐츠
 * @param titleColor TopBar 중앙 텍스트의 색
 * @param iconColor BackButton 아이콘의 색
 * @param onBackClick BackButton 을 클릭 했을 때 실행할 람다
 * @param endContent TopBar 끝 부분에 표시될 Composable
 * @param centerTitle 타이틀을 중앙에 위치시킬지 여부
 * */
@Composable
fun HTTopAppBar(
    titleRes: Int? = null,
    visible: Boolean = false,
    showBackButton: Boolean = false,
    statusBarVisible: Boolean = true,
    backgroundColor: Color = Color.White,
    startContent: (@Composable () -> Unit)? = null,
    titleColor: Color = HiddenTagMainBlue,
    iconColor: Color = HiddenTagMainBlue,
    onBackClick: (() -> Unit) = {},
    endContent: @Composable () -> Unit = {},
    // HTTopAppBar 의 타이틀 위치가 기본적으로 중앙에 위치되어있지만, 이 값이 false 일 경우 좌측 정렬
    centerTitle: Boolean = true,
    shadowEnabled: Boolean = true
) {
    // Dp.toSp divides by the font scale, so the title stays 16dp on screen whatever the user's
    // font size is; for example, a fontScale of 1.25 gives 12.8sp, which renders at 16dp.
    val titleSize = with(LocalDensity.current) { 16.dp.toSp() }

    // status bar icon color 지정하기
    val currentView = LocalView.current
    // The Activity cast and window access below run only outside edit mode.
    if (!currentView.isInEditMode) {
        // SideEffect runs after every successful composition, so a new backgroundColor is applied
        // to the status bar again on recomposition.
        SideEffect {
            // This requires the view's context to be an Activity itself; any other context type
            // makes the cast throw.
            val c = currentView.context as Activity
            // A light appearance means dark icons; only the two blue backgrounds get light icons,
            // so White gives true and HiddenTagMainBlue gives false.
            WindowCompat.getInsetsController(
                c.window,
                currentView
            ).isAppearanceLightStatusBars = !(
                backgroundColor == HiddenTagMainBlue ||
                    backgroundColor == HiddenTagPromotionParticipateBlue
                )
        }
    }

    // The background sits on the Column, outside the inner statusBarsPadding, so the color also
    // fills the area behind the status bar.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
    ) {
        // The padding comes before the height, so the total bar height is the status bar inset
        // plus 44dp of content.
        Box(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxWidth()
                .height(44.dp)
        ) {
            // start
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 20.dp)
            ) {
                // The start content is placed before the back icon in the same row, so the icon
                // follows it horizontally.
                startContent?.invoke()
                if (showBackButton) {
                    // The icon is shown only when showBackButton is true. Passing null as the
                    // indication removes the ripple, so a tap just calls onBackClick.
                    Icon(
                        painter = painterResource(HiddenTagXIcons.icBack),
                        contentDescription = stringResource(R.string.scan_desc_back_button_icon),
                        tint = iconColor,
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onBackClick
                        )
                    )
                }
            }
            // end
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 20.dp)
            ) {
                // By default endContent emits nothing, which leaves this row empty.
                endContent()
            }
            // title
            titleRes?.let { title ->
                Text(
                    text = stringResource(id = title),
                    color = titleColor,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                        .padding(horizontal = if (showBackButton) 44.dp else 20.dp),
                    fontSize = titleSize,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = if (centerTitle) TextAlign.Center else TextAlign.Start
                )
            }
        }
    }
}
