/*
 * Animates the pager to the given page and suspends until the scroll ends.
 */
package com.milenex.chatlist

import androidx.compose.foundation.pager.PagerState

suspend fun scrollPagerToPage(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page)
}
