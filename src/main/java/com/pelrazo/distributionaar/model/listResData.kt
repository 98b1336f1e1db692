/*
 * Pairs an error message with its failing code; both must be given.
 */
package com.pelrazo.distributionaar.model

import androidx.annotation.Keep

@Keep
data class listResData(
        val errMsg: String,
        val failCode: String
        )
