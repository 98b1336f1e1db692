/*
 * One signup agreement item: Int text, checked and optional flags, and an optional page URL.
 */
package com.milenex.signup.model

data class SignupStateModel(
    val text: Int,
    val checked: Boolean = false,
    val isOptional: Boolean = false,
    val loadUrl: String? = null
)
