package com.kakao.sdk.friend.core.decode

import android.graphics.Bitmap

/**
 * The container class for decoding result
 *
 * @property bitmap A decoded result of [android.graphics.BitmapFactory]
 * @property error An error message from the [retrofit2.Response]
 * @property callback A callback function
 */
internal data class DecodingResult(
    val bitmap: Bitmap?,
    val error: String?,
    val callback: (result: DecodingResult) -> Unit
)
