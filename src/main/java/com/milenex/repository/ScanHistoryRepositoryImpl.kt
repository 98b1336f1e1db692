/*
 * Loads scan history through the history API by posting the given parameter as form-encoded data
 * to a fixed history endpoint.
 */
package com.milenex.repository

import com.milenex.data.HistoryEntity
import com.milenex.network.retrofit.service.ScanHistoryApi
import com.skydoves.sandwich.getOrNull

class ScanHistoryRepositoryImpl(
    val scanHistoryApi: ScanHistoryApi
) : ScanHistoryRepository {
    override suspend fun fetchHistory(param: String): List<HistoryEntity> {
        // On a failed call getOrNull gives null, which falls back to an empty list.
        val response = scanHistoryApi
            .fetchScanResultLatest(
                "application/x-www-form-urlencoded",
                "https://www.scanservice.example/history.asp",
                param
            )
            .getOrNull() as List<HistoryEntity>? ?: emptyList()

        return response
    }

}
