package com.milenex.data

/**
 * srno numbers the image whose raw bytes are held in image.
 */
data class FakeReportModel (
    val srno: String, // 이미지 번호
    val image: ByteArray, // 이미지
)
