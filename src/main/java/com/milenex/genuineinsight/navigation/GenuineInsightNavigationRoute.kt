/*
 * Common sealed base for the route types that safeInsightNavigate accepts.
 */
package com.milenex.genuineinsight.navigation

sealed class GenuineInsightNavigationRoute
