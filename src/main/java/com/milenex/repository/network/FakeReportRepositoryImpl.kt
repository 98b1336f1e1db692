/*
 * Forwards the report and both image parts to FakeReportApi unchanged, with nulls included.
 */
package com.milenex.repository.network

import com.milenex.data.RequestFakeReportEntity
import com.milenex.network.retrofit.service.FakeReportApi
import com.skydoves.sandwich.getOrNull
import okhttp3.MultipartBody

class FakeReportRepositoryImpl(private val fakeReportApi: FakeReportApi) : FakeReportRepository {
    override suspend fun createFakeReport(
        request: RequestFakeReportEntity?,
        labelImg: MultipartBody.Part?,
        productImg: MultipartBody.Part?,
    ): Boolean {
        // Success here means status 200 and any non-null data. This differs from the Boolean-flag
        // checks in CommonRepositoryImpl.
        return fakeReportApi.createRequestFakeCaseCreateDto(
            requestFakeReportEntity = request,
            label_img = labelImg,
            product_img = productImg,
        ).getOrNull().run { this != null && statusCode == 200 && data != null }
    }
}
