/*
 * Suspends until the given Material 3 drawer finishes closing, so it must run inside a coroutine.
 */
package com.milenex.hiddentagcop.main

import androidx.compose.material3.DrawerState

suspend fun closeDrawer(drawerState: DrawerState) {
    drawerState.close()
}
