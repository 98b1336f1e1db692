/*
 * Suspends until the given Material 3 drawer finishes opening, so it must run inside a coroutine.
 */
package com.milenex.hiddentagcop.main

import androidx.compose.material3.DrawerState

suspend fun openDrawer(drawerState: DrawerState) {
    drawerState.open()
}
