/*
 * Sealed base type that safeHomeNavigate accepts for home destinations.
 */
package com.milenex.home.navigation

sealed class HomeNavigationRoute
