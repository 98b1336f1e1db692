/*
 * Fetches one image synchronously on the thread running the task, decodes the response body into a
 * bitmap, caches it and posts a DecodingResult to the downloader's handler. Message code 1 carries
 * the decoded bitmap. Code 2 carries an error string from an IOException or from a non-successful
 * response message. The call is kept in ImageDownloader.pendingCalls only while execute() runs,
 * and it is removed on both the failure path and the success path before any result is handled.
 */
package com.kakao.sdk.friend.core.imageloader

import android.graphics.BitmapFactory
import java.io.IOException
import com.kakao.sdk.friend.core.viewholder.SingleBitmapBinder
import com.kakao.sdk.friend.core.decode.DecodingResult
import com.kakao.sdk.friend.core.image.ImageCache
import com.kakao.sdk.friend.core.image.ImageDownloader

/**
 * A [Runnable] which has responsibility to load single image
 *
 * @property imageUrl A URL of image
 * @property downloader A [ImageDownloader] instance
 * @property callback A callback function
 */
internal class ImageDownloadTask(
    private val imageUrl: String,
    private val downloader: ImageDownloader,
    private val callback: SingleBitmapBinder
) : Runnable {
    override fun run() {
        val call = downloader.api.fetchImage(imageUrl)
        val pendingCalls = ImageDownloader.pendingCalls

        // putIfAbsent keeps an existing call for the same URL, yet both remove() calls below
        // delete the entry by URL regardless of which call it holds.
        pendingCalls.putIfAbsent(imageUrl, call)
        val response = try {
            call.execute()
        } catch (e: IOException) {
            pendingCalls.remove(imageUrl)
            downloader.handler.sendMessage(
                downloader.handler.obtainMessage(
                    2,
                    DecodingResult(
                        null,
                        e.toString(),
                        callback
                    )
                )
            )
            // A failed request ends the task here, after the code 2 message has been posted.
            return
        }
        pendingCalls.remove(imageUrl)

        if (response.isSuccessful) {
            // A null body returns without posting any message, so the callback is never invoked;
            // use closes the body once decoding finishes.
            val bitmap = (response.body() ?: return).use { BitmapFactory.decodeStream(it.byteStream()) }
            val result = DecodingResult(
                bitmap,
                null,
                callback
            )

            // Skips the put when the cache already holds this same bitmap for the URL.
            if (ImageCache[imageUrl] != bitmap) {
                ImageCache.put(
                    imageUrl,
                    bitmap
                )
            }
            // Message code 1: the image was decoded
            downloader.handler.sendMessage(
                downloader.handler.obtainMessage(
                    1,
                    result
                )
            )
        } else {
            // Message code 2: the download failed
            downloader.handler.sendMessage(
                downloader.handler.obtainMessage(
                    2,
                    DecodingResult(
                        null,
                        response.message(),
                        callback
                    )
                )
            )
        }
    }
}
