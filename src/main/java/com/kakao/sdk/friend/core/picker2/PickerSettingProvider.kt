/*
 * Supplies the PickerParams stored under "key.picker.setting" in the fragment's arguments,
 * throwing IllegalStateException when the arguments or that entry are missing.
 */
package com.kakao.sdk.friend.core.picker2

import androidx.core.os.BundleCompat
import com.kakao.sdk.friend.core.picker.PickerParams

class PickerSettingProvider(private val fragment: PickerTabFragment) :
    () -> PickerParams {
    override fun invoke(): PickerParams {
        return fragment.arguments?.let {
            BundleCompat.getParcelable(it, "key.picker.setting", PickerParams::class.java)
        } ?: throw IllegalStateException("Picker is not set")
    }

}
