/*
 * Serializable holder mapping the JSON key "list" to a nullable declaration list.
 */
package com.milenex.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserDeclarationListWrapper(
    @SerialName("list")
    val userDeclarationList: List<UserDeclarationEntity>?,
)
