/*
 * Sealed base for community destinations; safeCommunityNavigate accepts any subclass.
 */
package com.milenex.genuinecommunity.navigation

sealed class GenuineCommunityNavigationRoute
