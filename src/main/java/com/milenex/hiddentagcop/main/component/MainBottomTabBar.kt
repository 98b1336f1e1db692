/*
 * Draws the app's bottom tab bar: a light grey divider above a white strip holding one
 * equal-width, clickable icon-and-label column for each entry in bottomTabs. The selected tab is
 * read from the navigator and passed, with the floating action button flag, to two helpers that
 * pick the icon's color filter and the label color. Taps are only reported through onTabSelected,
 * so the bar never changes the selection itself. Both helpers check the SCAN-with-button case
 * before the selection, so SCAN can look highlighted even when another tab is selected.
 */
package com.milenex.hiddentagcop.main.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.milenex.hiddentagcop.main.navigation.MainBottomTab
import com.milenex.hiddentagcop.main.navigation.MainNavigator

@Composable
fun MainBottomTabBar(
    navigator: MainNavigator,
    bottomTabs: List<MainBottomTab>,
    isFloatingActionButtonShown: Boolean = false,
    onTabSelected: (MainBottomTab) -> Unit,
) {
    // currentTab is nullable here; when it is null, no tab matches it, so every tab is drawn
    // unselected.
    val currentTab = navigator.currentTab // 현재 선택된 탭
    val density = LocalDensity.current // 현재 밀도 정보 가져오기
    // Converting dp to sp divides by the user's font scale, so the label keeps a fixed 10dp
    // height; at a font scale of 1.3 this gives about 7.7sp.
    val tabTextSize = density.run { 10.dp.toSp() } // 탭 텍스트 크기 설정

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 상단 구분선
        HorizontalDivider(
            color = Color.LightGray,
        )

        // navigationBarsPadding sits on the inner Row, so this white background still reaches
        // under the system navigation bar while the 56dp row of tabs stays above it.
        Column (
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 탭 바
            Row (
                modifier = Modifier
                    .navigationBarsPadding()
                    .fillMaxWidth()
                    .height(56.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // 탭 목록 표시
                bottomTabs.forEach { tab ->
                    // 각 탭을 관리할 레이아웃
                    val tabInteractionSource = remember { MutableInteractionSource() }

                    // weight(1f) splits the row evenly, so four tabs each get a quarter of the
                    // width, and indication = null removes the press ripple.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .clickable(
                                interactionSource = tabInteractionSource,
                                indication = null,
                            ) {
                                // 탭 선택 시 호출
                                onTabSelected(tab)
                            },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // 탭의 아이콘
                        val iconPainter = painterResource(tab.icon)
                        val iconDescription = stringResource(tab.contentDescription)
                        // The icon and the text use separate helpers that follow the same
                        // priority, so a change to one rule must be made in both to keep icon and
                        // label consistent.
                        val colorFilter = getColorFilterForTab(
                            currentTab = currentTab,
                            tab = tab,
                            isFloatingActionButtonShown = isFloatingActionButtonShown,
                        )

                        Image(
                            painter = iconPainter,
                            contentDescription = iconDescription,
                            modifier = Modifier
                                .size(24.dp),
                            colorFilter = colorFilter,
                        )

                        // 아이콘과 텍스트 간의 간격
                        Spacer(
                            modifier = Modifier
                                .height(8.dp)
                        )

                        // 탭의 텍스트
                        val textTitle = stringResource(tab.title)
                        val textColor = getTextColorForTab(
                            currentTab = currentTab,
                            tab = tab,
                            isFloatingActionButtonShown = isFloatingActionButtonShown,
                        )

                        // fillMaxWidth with centered alignment and ellipsis keeps long titles
                        // inside the tab's share of the row instead of widening it.
                        Text(
                            text = textTitle,
                            modifier = Modifier
                                .fillMaxWidth(),
                            color = textColor,
                            fontSize = tabTextSize,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Returns a color filter for the tab icon, where null means the icon is drawn in its own colors.
 */
@Composable
fun getColorFilterForTab(
    currentTab: MainBottomTab?,
    tab: MainBottomTab,
    isFloatingActionButtonShown: Boolean
): ColorFilter? {
    // This case is checked first, so SCAN keeps its colors while the button is shown, even when
    // another tab is selected.
    return if (isFloatingActionButtonShown && tab == MainBottomTab.SCAN) {
        null  // 버튼이 보일 때 Scan 탭은 색을 유지
    } else if (currentTab != tab) {
        // Saturation 0 turns the icon greyscale while keeping its brightness, so an unselected tab
        // looks the same shape but without color.
        ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })  // 선택되지 않은 탭은 회색
    } else {
        null  // 기본 색을 유지
    }
}

/**
 * Picks the label color with the same order of checks as the icon filter.
 */
@Composable
fun getTextColorForTab(
    currentTab: MainBottomTab?,
    tab: MainBottomTab,
    isFloatingActionButtonShown: Boolean
): Color {
    // With the button shown and HOME selected, both SCAN and HOME get blue text; with currentTab
    // null and no button, every label is grey.
    return if (isFloatingActionButtonShown && tab == MainBottomTab.SCAN) Color.Blue else if (currentTab == tab) Color.Blue else Color.Gray
}
