/*
 * Holds the sealed root type that route classes in this package extend.
 */
package com.milenex.navigation

sealed class Route
