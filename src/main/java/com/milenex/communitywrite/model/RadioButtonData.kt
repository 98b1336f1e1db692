/*
 * Immutable value holding a radio button's key, category and selection state.
 */
package com.milenex.communitywrite.model

data class RadioButtonData(
    val key: Int,
    val category: Int,
    val isSelected: Boolean
)
