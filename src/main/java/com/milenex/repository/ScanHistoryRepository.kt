/*
 * Declares the contract for loading scan history entries from a query parameter.
 */
package com.milenex.repository

import com.milenex.data.HistoryEntity

interface ScanHistoryRepository {
    suspend fun fetchHistory(param: String): List<HistoryEntity>
}
