package com.milenex.communitywrite

import android.net.Uri

import kotlinx.coroutines.coroutineScope

import okhttp3.ResponseBody

/**
 * Passes the Uri's string form; null when the download fails. The caller owns the returned
 * ResponseBody and must close it.
 */
internal suspend fun CommunityWriteViewModel.downloadImage(
    imageUri: Uri
): ResponseBody? = coroutineScope { communityRepository.downloadImage(imageUri.toString()) }
