package com.milenex.promotion

import android.content.Context
import android.location.Location
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import com.milenex.data.UserInfo
import com.milenex.designsystem.theme.HiddenTagGray_2
import com.milenex.locationmanager.GpsManager
import com.milenex.network.retrofit.model.promotion.InnerPromotionType
import com.milenex.network.retrofit.model.promotion.PromotionEntity
import java.util.Locale

/**
 * Renders one promotion row and its divider, and asks for the next page near the end of the list.
 */
private class PromotionListItemContent (
    val items: List<Any?>,
    val promotionList: List<PromotionEntity>,
    val currentPromotionListPage: Int,
    val readMorePromotionList: (Int) -> Unit,
    val onClickPromotion: (promotionUrl: String, promotionName: String, isParted: Boolean) -> Unit,
    val context: Context,
    val onClickInnerPromotion: (
        promotionInfoNo: Int,
        eventInfoNo: Int,
        identifyNo: String,
        birthYear: String,
        phoneNo: String,
        userNo: String?,
        userName: String,
        geo: String,
    ) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, position: Int) {
        // Throws ClassCastException if the item at this position is not a PromotionEntity.
        val promotionEntity = (items[position] as PromotionEntity)

        // Request the next page when the second-to-last item of a full page is shown
        if (position == promotionList.size - 1 - 1) {
            // Pages hold 20 entries. With page 2 and 40 entries, position 38 requests page 3. A
            // short page such as 35 entries stops further requests.
            if (promotionList.size == currentPromotionListPage * 20) readMorePromotionList(
                currentPromotionListPage + 1)
        }

        PromotionItem(
            promotionEntity = promotionEntity,
            onClickItem = { promotionDetail ->
                if (promotionEntity.innerPromotionType == InnerPromotionType.NONE.value) {
                    // A null landingPath is passed on as an empty string.
                    onClickPromotion(
                        promotionEntity.landingPath ?: "",
                        promotionDetail,
                        promotionEntity.isParted
                    )
                } else {
                    // 내부 프로모션
                    onClickInnerPromotion(
                        promotionEntity.promotionInfoNo,
                        promotionEntity.pushTokenInfoNo,
                        promotionEntity.userAddress,
                        promotionEntity.userBirthYear,
                        promotionEntity.userPhoneNumber,
                        UserInfo.getLongUserMasterNo()?.toString(),
                        promotionEntity.userName,
                        context.let {
                            var location: Location? =
                                GpsManager.getInstance(it).location
                            // Without a GPS fix, the coordinates "0.0000000;0.0000000" are sent.
                            if (location == null) {
                                location = Location("").apply {
                                    latitude = 0.0
                                    longitude = 0.0
                                }
                            }
                            // Builds "latitude;longitude" with seven decimals, e.g.
                            // "37.5665000;126.9780000".
                            String.format(Locale.KOREA,
                                "%.7f", location.latitude) + ";" + String.format(Locale.KOREA,
                                "%.7f",
                                location.longitude)
                        },
                    )
                }
            })

        HorizontalDivider(color = HiddenTagGray_2)


    }

}
