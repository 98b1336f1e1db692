/*
 * Converts an AppUserBadgeEntity into a BadgeModel, replacing null fields with 0L or empty
 * strings.
 */
package com.milenex.data.mapper

import com.milenex.data.AppUserBadgeEntity
import com.milenex.data.BadgeModel

object HTMapper {
    fun AppUserBadgeEntity.toAppUserBadgeModel(): BadgeModel {
        // Arguments are positional; the sixth is always false, and the seventh is true for any
        // non-null albumFlag.
        return BadgeModel(
            no ?: 0L,
            name ?: "",
            content ?: "",
            imgPathGray ?: "",
            imgPath ?: "",
            false,
            albumFlag != null,
        )
    }
}
