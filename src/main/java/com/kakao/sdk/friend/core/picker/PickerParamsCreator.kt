/*
 * Rebuilds PickerParams by reading the parcel in exactly the order that PickerParams.writeToParcel
 * writes it. Each nested params object is read only when its presence int is nonzero. Otherwise
 * the argument is null and nothing more is consumed for it. The receiver is read with the
 * PickerParams class loader, and the two id lists come back as null when they were written as
 * null.
 */
package com.kakao.sdk.friend.core.picker

import android.os.Parcel
import android.os.Parcelable
import com.kakao.sdk.friend.core.internal.InternalChatParams
import com.kakao.sdk.friend.core.internal.InternalFriendsParams
import com.kakao.sdk.friend.core.internal.InternalTabParams
import com.kakao.sdk.friend.core.internal.PickerViewType
import com.kakao.sdk.friend.core.model.CustomSection

class PickerParamsCreator : Parcelable.Creator<PickerParams> {
    /**
     * Arguments are evaluated top to bottom, which matches the write order; a missing view type
     * name fails at !!.
     */
    override fun createFromParcel(parcel: Parcel): PickerParams {
        return PickerParams(
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            PickerViewType.valueOf(
                parcel.readString()!!
            ),
            if (parcel.readInt() == 0) {
                null
            } else {
                // The nested creator consumes all of its own fields, so the next presence int is
                // read only after it returns.
                PickerViewSettings.CREATOR.createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                InternalFriendsParams.CREATOR.createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                InternalChatParams.CREATOR.createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                InternalTabParams.CREATOR.createFromParcel(parcel)
            },
            parcel.readParcelable(PickerParams::class.java.classLoader),
            if (parcel.readInt() == 0) {
                null
            } else {
                CustomSection.CREATOR.createFromParcel(parcel)
            },
            parcel.createStringArrayList(),
            parcel.createStringArrayList()
        )
    }

    /**
     * Returns an array of nulls of the requested size, as the Parcelable.Creator contract
     * requires.
     */
    override fun newArray(size: Int): Array<PickerParams?> {
        return arrayOfNulls(size)
    }
}
