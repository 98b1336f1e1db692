/*
 * Sealed base type extended by the app's navigation route hierarchies.
 */
package com.milenex.hiddentagcop.main.navigation

sealed class CommonRoutes
