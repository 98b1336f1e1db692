/*
 * Serializable request whose encoded keys, no and lang, come from its property names.
 */
package com.milenex.data.request

import kotlinx.serialization.Serializable

@Serializable
data class RequestChangeUserLang(
    val no: Int,
    val lang: String,
)
