/*
 * Wraps a list of any element type for kotlinx serialization.
 */
package com.milenex.data

import kotlinx.serialization.Serializable

/**
 * Serializing also needs a serializer for the element type T.
 */
@Serializable
data class ChatListEntity<T>(
    val list: List<T>
)
