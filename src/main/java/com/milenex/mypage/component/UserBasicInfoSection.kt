/*
 * Shows a user's profile as a vertical list of tappable rows, each handing its tap to a callback
 * supplied by the caller. Nickname, gender and country all share the update callback, while the
 * badge, my-scan and scan rows each have their own. A null entity still renders every row, with
 * empty values.
 */
package com.milenex.mypage.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.milenex.data.FullUserInfoEntity
import com.milenex.designsystem.R

@Composable
fun UserBasicInfoSection(
    modifier: Modifier = Modifier,
    entity: FullUserInfoEntity?,
    onClickUpdateUserInfo: () -> Unit,
    onClickBadge: () -> Unit,
    moveToMyProduct: () -> Unit,
    moveToScanActivity: () -> Unit
) {
    // The badge the user currently wears, looked up by its number in the owned badge list
    val badgeEntity = entity?.appUserBadgeList?.appUserBadgeList?.find { badgeEntity ->
        badgeEntity.no == entity.appUserInfo?.badgeNo
    }

    Column(
        modifier = modifier.padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // These three profile rows all call onClickUpdateUserInfo, so any one of them opens the
        // same update action.
        MyPageRowItem(
            title = R.string.my_page_text_nickname,
            text = entity?.appUserInfo?.userNickname,
            onClick = onClickUpdateUserInfo
        )
        MyPageRowItem(
            title = R.string.my_page_text_gender,
            text = entity?.appUserInfo?.userGender,
            onClick = onClickUpdateUserInfo
        )
        MyPageRowItem(
            title = R.string.my_page_text_country,
            text = entity?.appUserInfo?.userCountry,
            onClick = onClickUpdateUserInfo
        )

        // The text is null when no owned badge's number matches the worn badge number.
        MyPageRowItem(
            title = R.string.my_page_text_badge,
            text = badgeEntity?.name,
            onClick = onClickBadge
        )

        // No text is passed here, so this row shows only its title.
        MyPageRowItem(
            title = R.string.my_page_text_my_scan,
            onClick = moveToMyProduct
        )

        // If entity is null, Kotlin's nullable toString yields the literal "null" instead of null,
        // unlike the rows above.
        MyPageRowItem(
            title = R.string.my_page_text_scan,
            text = entity?.userScanCounter.toString(),
            onClick = moveToScanActivity
        )
    }
}
