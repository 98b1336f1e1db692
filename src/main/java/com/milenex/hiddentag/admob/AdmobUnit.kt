package com.milenex.hiddentag.admob

import androidx.annotation.StringRes

/**
 * The app's AdMob ad units; adId is the string resource holding the unit id (read with
 * context.getString(adId)).
 */
enum class AdmobUnit(@StringRes val adId: Int) {
    BANNER_TEST(R.string.admob_banner_test),
    BANNER_SCAN(R.string.admob_banner_scan),
    BANNER_CHAT_DETAIL(R.string.admob_banner_chat_detail),
    BANNER_COMMUNITY(R.string.admob_banner_community),
    BANNER_DEVICE_TAG(R.string.admob_banner_device_tag),
    BANNER_INSIGHT(R.string.admob_banner_insight),
    BANNER_WHOLE(R.string.admob_banner_whole),
    FRONT_CLOSE(R.string.admob_front_close),
}
