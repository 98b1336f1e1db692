/*
 * Maps integer codes to scan result kinds, with WRONG_VALUE (-1) as the fallback for unknown
 * codes.
 */
package com.milenex.scan.model

enum class ScanResultCodeType(val num: Int) {
    WRONG_VALUE(-1),
    IMAGE_QR(0),
    WIDE_QR(1),
    MICRO_QR(2),
    MICRO_WIDE_QR(3),
    WM_NDK(4),
    CKNB_QR(5);

    companion object {
        /**
         * Linear search over entries; for example find(5) gives CKNB_QR and find(9) gives
         * WRONG_VALUE.
         */
        fun find(num: Int): ScanResultCodeType {
            return entries.find { it.num == num } ?: WRONG_VALUE
        }
    }
}
