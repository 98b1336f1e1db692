/*
 * Serializable sealed set of scan-flow destinations, where screens without input are data objects
 * and screens needing input are data classes whose properties are serialized with the route.
 */
package com.milenex.hiddentagcop.scan.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed class ScanNavigationRoute {
    @Serializable
    data object Main : ScanNavigationRoute()

    @Serializable
    data object FakeReport : ScanNavigationRoute()

    @Serializable
    data object FakeReportFromScan : ScanNavigationRoute()

    /**
     * Holds a URL to load plus a separate parameter string; PromotionResult has the same fields
     * but stays a distinct destination.
     */
    @Serializable
    data class ScanResult(
        val loadUrl: String,
        val param: String
    ) : ScanNavigationRoute()

    @Serializable
    data object DeviceTag : ScanNavigationRoute()

    /**
     * Selects the device tag to show by its numeric id.
     */
    @Serializable
    data class DeviceTagDetail(val id: Long) : ScanNavigationRoute()

    @Serializable
    data class PromotionResult(
        val loadUrl: String,
        val param: String
    ) : ScanNavigationRoute()
}
