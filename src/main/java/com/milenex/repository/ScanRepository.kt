/*
 * Defines a scan store that holds the latest scan and promotion results, keeps fake-report data,
 * and sends abnormal-scan reports.
 */
package com.milenex.repository

import com.milenex.data.ScanResultModel
import com.milenex.data.promotion.PromotionScanResult
import com.milenex.data.request.RequestAbnormalScanEntity
import okhttp3.MultipartBody

interface ScanRepository {
    val scanResult: ScanResultModel?
    fun setLatestScanResult(result: ScanResultModel)
    fun setPromotionScanResult(result: PromotionScanResult)
    fun setFakeReportData(srno: String, image: ByteArray)
    /**
     * Returns the Long payload of the reply, or null when there is none.
     */
    suspend fun sendAbnormalScan(
        body: RequestAbnormalScanEntity,
        image: MultipartBody.Part
    ): Long?
}
