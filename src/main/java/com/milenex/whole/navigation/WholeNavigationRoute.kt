/*
 * Empty sealed root type that every route given to safeWholeNavigate must extend.
 */
package com.milenex.whole.navigation

sealed class WholeNavigationRoute() {
}
