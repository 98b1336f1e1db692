/*
 * Holds one badge's texts, gray and color image URLs, and selected and unlocked flags.
 */
package com.milenex.data

data class BadgeModel(
    val badgeId: Long,
    val title: String,
    val content: String,
    val grayImageUrl: String,
    val colorImageUrl: String,
    val isSelected: Boolean,
    val isUnlocked: Boolean
)
