/*
 * Rebuilds InternalFriendsParams from a Parcel by reading values in a fixed order: a nullable
 * string, an enum name, a string list, three more enum names, four flags, a counted list of
 * DisableSelectOption, two more flags and two ints. The writer of the parcel must use the same
 * order, since a single mismatch shifts every read after it. Enum names are read with !!, so a
 * null string throws, and a name that is not a constant makes valueOf throw.
 */
package com.kakao.sdk.friend.core.picker

import android.os.Parcel
import android.os.Parcelable
import com.kakao.sdk.friend.core.internal.InternalFriendsParams
import com.kakao.sdk.friend.core.model.DisableSelectOption
import com.kakao.sdk.friend.core.model.PickerFriendFilter
import com.kakao.sdk.friend.core.model.PickerOrientation
import com.kakao.sdk.friend.core.model.PickerUsingOsFilter
import com.kakao.sdk.friend.core.model.ViewAppearance

class InternalFriendsParamsCreator : Parcelable.Creator<InternalFriendsParams> {
    override fun createFromParcel(parcel: Parcel): InternalFriendsParams {
        return InternalFriendsParams(
            parcel.readString(),
            PickerFriendFilter.valueOf(
                parcel.readString()!!
            ),
            parcel.createStringArrayList(),
            PickerUsingOsFilter.valueOf(
                parcel.readString()!!
            ),
            ViewAppearance.valueOf(
                parcel.readString()!!
            ),
            PickerOrientation.valueOf(
                parcel.readString()!!
            ),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            mutableListOf<DisableSelectOption>().also {
                // The count is read once as the range bound, then that many options are read right
                // after it; a count of zero or less yields an empty list.
                for (i in 0 until parcel.readInt()) {
                    it.add(DisableSelectOption.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt()
        )
    }

    override fun newArray(size: Int): Array<InternalFriendsParams?> {
        return arrayOfNulls(size)
    }
}
