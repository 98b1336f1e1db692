package com.milenex.hiddentagcop.main.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState

/**
 * [NavHostController]를 감싸 제어하는 클래스
 */
class MainNavigator(val rootNavController: NavHostController) {

    /**
     * 현재 하단 탭을 반환
     */
    val currentTab: MainBottomTab
        @Composable get() {
            // Read as state, so callers recompose on every navigation; a null route goes to
            // findByRoute as is.
            val currentRoute = rootNavController.currentBackStackEntryAsState().value?.destination?.route
            return MainBottomTab.findByRoute(currentRoute)
        }

    /**
     * 루트 그래프의 시작 목적지까지 백스택을 정리하고 하단 탭에 매핑되는 목적지로 이동하는 함수
     */
    fun navigateTo(tab: MainBottomTab) {
        rootNavController.navigate(tab.route) {
            // Pops back to the start destination, saving popped tabs' state so restoreState can
            // bring it back.
            popUpTo(rootNavController.graph.startDestinationId) {
                saveState = true
            }

            // Reselecting the current tab adds no duplicate entry.
            launchSingleTop = true
            restoreState = true
        }
    }
}
