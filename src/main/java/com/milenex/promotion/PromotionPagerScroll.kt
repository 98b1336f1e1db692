/*
 * Suspends until the pager finishes animating its scroll to the given page index.
 */
package com.milenex.promotion

import androidx.compose.foundation.pager.PagerState

suspend fun scrollPagerToPage(pagerState: PagerState,index:Int){
    pagerState.animateScrollToPage(index)
}
