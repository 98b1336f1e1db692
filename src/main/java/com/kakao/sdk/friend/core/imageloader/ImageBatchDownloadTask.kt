/*
 * Loads a batch of image URLs for one AvatarListBinder and reports them as a single
 * BatchDecodingResult posted to the downloader's handler with message code 1. Cached bitmaps are
 * added right away, null URLs are only counted, and every other URL gets an asynchronous fetch
 * whose DownloadCallback receives the shared counter, bitmap list, error holder and error flag.
 * The result message goes out from whichever path brings the shared count up to the size of
 * imageUrls.
 */
package com.kakao.sdk.friend.core.imageloader

import android.graphics.Bitmap
import com.kakao.sdk.friend.core.viewholder.AvatarListBinder
import com.kakao.sdk.friend.core.decode.BatchDecodingResult
import com.kakao.sdk.friend.core.image.DownloadCallback
import com.kakao.sdk.friend.core.image.ImageCache
import com.kakao.sdk.friend.core.image.ImageDownloader
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

/**
 * A [Runnable] which has responsibility to load multiple images
 *
 * @param number Not used by this task
 * @property imageUrls A list of image url
 * @property downloader A [ImageDownloader] instance
 * @property callback A callback function
 */
internal class ImageBatchDownloadTask(
    number: Long,
    private val imageUrls: List<String?>,
    private val downloader: ImageDownloader,
    private val callback: AvatarListBinder
) : Runnable {
    override fun run() {
        // Counts URLs handled so far, whether cached, null or passed to a DownloadCallback. With
        // three URLs, the third increment to reach 3 is the one that sends the result.
        val callbackCount = AtomicInteger()
        // Shared with every pending download callback
        val error = Ref.ObjectRef<String>()
        val hasError = Ref.BooleanRef()

        // Synchronized because enqueued callbacks run on other threads and may add bitmaps while
        // this loop is still adding cached ones.
        val bitmaps = Collections.synchronizedList(mutableListOf<Bitmap?>())

        // An empty imageUrls never enters the loop, so no result message is sent at all.
        imageUrls.forEach { imageUrl ->
            imageUrl?.let { url ->
                if (ImageCache[url] != null) {
                    bitmaps.add(ImageCache[url])
                    // If every URL is cached or null, the last one counted here sends the result
                    // synchronously from run().
                    if (callbackCount.incrementAndGet() == imageUrls.size) {
                        downloader.handler.sendMessage(
                            downloader.handler.obtainMessage(
                                1,
                                BatchDecodingResult(
                                    bitmaps,
                                    null,
                                    callback
                                )
                            )
                        )
                    }
                } else {
                    val call = downloader.api.fetchImage(url).apply {
                        // Registered by URL in the shared pendingCalls map; putIfAbsent keeps any
                        // call already stored for the same URL.
                        ImageDownloader.pendingCalls.putIfAbsent(url, this)
                    }
                    call.enqueue(
                        DownloadCallback(
                            callbackCount,
                            url,
                            call,
                            bitmaps,
                            imageUrls,
                            hasError,
                            downloader,
                            callback,
                            error
                        )
                    )
                }
            } ?: run {
                // A null URL adds no bitmap but still counts. For example, with [a, null] and a
                // cached, the list holds one bitmap and the message is sent when the count reaches
                // 2.
                if (callbackCount.incrementAndGet() == imageUrls.size) {
                    downloader.handler.sendMessage(
                        downloader.handler.obtainMessage(
                            1,
                            BatchDecodingResult(
                                bitmaps,
                                null,
                                callback
                            )
                        )
                    )
                }
            }
        }
    }
}
