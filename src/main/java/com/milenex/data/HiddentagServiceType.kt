/*
 * Enumerates services, each with a numeric value, a string key, an asset path, an identifier and a
 * link string; the companion looks entries up by value or by identifier.
 */
package com.milenex.data

enum class HiddentagServiceType(
    val value: Int,
    val title: String,
    val image: String,
    val identifier: String,
    val urlString: String
) {
    DISTRIBUTION(0, "whole_service_distribution", "asset/whole_distribution.png", "hiddentag_service_distribution", ""),
    GENUINE_STORE(1, "whole_service_genuine_store", "asset/whole_genuine_store.png", "hiddentag_service_genuine_store", "/getProductAdvMain2.store"),
    LUXURY_GENUINE_SHOP(2, "whole_service_luxury_genuine_shop", "asset/whole_luxury_genuine_shop.png", "hiddentag_service_luxury_genuine_shop", "https://shop.example");

    companion object {
        /**
         * Values run 0 to 2, so any other number gives null.
         */
        fun fromValue(value: Int): HiddentagServiceType? {
            return entries.firstOrNull { it.value == value }
        }

        /**
         * Exact, case-sensitive match on the identifier; unknown text gives null.
         */
        fun fromIdentifier(identifier: String): HiddentagServiceType? {
            return entries.firstOrNull { it.identifier == identifier }
        }
    }
}
