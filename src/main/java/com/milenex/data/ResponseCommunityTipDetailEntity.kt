/*
 * Serializable pairing of a tip's detail data with its images.
 */
package com.milenex.data

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if either is missing.
 */
@Serializable
data class ResponseCommunityTipDetailEntity(
    val list : TipResDataList,
    val imgList : List<ImgListElement>
)
