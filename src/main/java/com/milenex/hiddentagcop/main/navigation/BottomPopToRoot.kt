/*
 * Singleton object that exposes one pop-to-root function named for the genuine community tab, with
 * an empty body.
 */
package com.milenex.hiddentagcop.main.navigation

object BottomPopToRoot {

    fun GenuineCommunityPopToRoot() {
    }

}
