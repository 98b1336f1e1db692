/*
 * Keeps the latest scan result, a promotion result and fake-report data in memory, and posts
 * abnormal-scan reports to a fixed vendor endpoint. Setting a scan result also refreshes the
 * fake-report image. Only setLatestScanResult creates that fake-report data, so setFakeReportData
 * changes nothing until setLatestScanResult has run once.
 */
package com.milenex.repository

import android.util.Log
import com.milenex.data.FakeReportModel
import com.milenex.data.ScanResultModel
import com.milenex.data.promotion.PromotionScanResult
import com.milenex.data.request.RequestAbnormalScanEntity
import com.milenex.network.retrofit.response.HTApiResponse
import com.milenex.network.retrofit.service.ScanApi
import com.skydoves.sandwich.getOrNull
import okhttp3.MultipartBody

class ScanRepositoryImpl(private val scanApi: ScanApi) : ScanRepository {
    private var _scanResult : ScanResultModel? = null
    override val scanResult: ScanResultModel?
        get() = _scanResult

    private var _scanResultFakeReportData: FakeReportModel? = null
    val scanResultFakeReportData: FakeReportModel?
        get() = _scanResultFakeReportData

    private var _promotionScanResult : PromotionScanResult? = null


    override fun setLatestScanResult(result: ScanResultModel) {
        this._scanResult = result
        // Keeps any earlier srno and swaps in the new image. With no prior data, it starts from an
        // empty srno.
        this._scanResultFakeReportData = _scanResultFakeReportData?.copy(image = result.image)
            ?: FakeReportModel("", result.image)
    }

    override fun setPromotionScanResult(result: PromotionScanResult) {
        this._promotionScanResult = result
    }

    override fun setFakeReportData(srno: String, image: ByteArray) {
        // When no data exists yet, the safe call leaves the field null, so this call has no
        // effect.
        this._scanResultFakeReportData = _scanResultFakeReportData?.copy(srno = srno, image = image)
        Log.d("ScanRepo", "FakeReportFromScan : $srno //// $image")
    }

    override suspend fun sendAbnormalScan(
        body: RequestAbnormalScanEntity,
        image: MultipartBody.Part
    ): Long? {
        val url =
            "https://www.scanservice.example:8041/api/vendor/app/invalidScan"

        // getOrNull gives null on failure, so the method returns null instead of throwing.
        val response = scanApi
            .sendAbnormalScan(
                url,
                body,
                image
            )
            .getOrNull() as HTApiResponse<Long>?

        return response?.data
    }

}
