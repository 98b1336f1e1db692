/*
 * Declares suspend calls for sending promotion push tokens and app-launch device records, each
 * returning only success or failure.
 */
package com.milenex.repository.network

import com.milenex.data.request.UpdateInnerPromotionFCMToken

interface CommonRepository {

    suspend fun updateInnerPromotionToken(
        body: UpdateInnerPromotionFCMToken?,
    ): Boolean

    suspend fun saveExeApp(
        gpsData: String?,
        addressN: String?,
        addressA: String?,
        address: String?,
        isoCountryCode: String?
    ): Boolean
}
