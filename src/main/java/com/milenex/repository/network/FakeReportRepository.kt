/*
 * Declares a suspend call that uploads a fake-product report with optional label and product image
 * parts.
 */
package com.milenex.repository.network

import com.milenex.data.RequestFakeReportEntity
import okhttp3.MultipartBody

interface FakeReportRepository {
    suspend fun createFakeReport(
        request: RequestFakeReportEntity?,
        labelImg: MultipartBody.Part?,
        productImg: MultipartBody.Part?,
    ): Boolean
}
