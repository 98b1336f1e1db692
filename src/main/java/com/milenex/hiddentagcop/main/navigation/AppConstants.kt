package com.milenex.hiddentagcop.main.navigation

object AppConstants {
    object Transition {
        // Length in milliseconds of the root graph's slide transitions (the Compose tween default).
        const val DURATION_IN = 300
    }
}
