/*
 * Carries picker configuration between Android components as a Parcelable. writeToParcel emits the
 * seed, both flags as 0/1 ints, the view type name, then each nullable nested params object behind
 * a 0/1 presence int, the receiver, the custom section and the two id lists. PickerParamsCreator
 * reads these back in the same order, so adding, removing or reordering a field means changing
 * both classes together.
 */
package com.kakao.sdk.friend.core.picker

import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import com.kakao.sdk.friend.core.internal.InternalChatParams
import com.kakao.sdk.friend.core.internal.InternalFriendsParams
import com.kakao.sdk.friend.core.internal.InternalTabParams
import com.kakao.sdk.friend.core.internal.PickerViewType
import com.kakao.sdk.friend.core.model.CustomSection
import kotlin.random.Random

/**
 * Unless a seed is passed, each instance draws its own random seed at construction.
 */
class PickerParams(
    val seed: Int = Random.nextInt(),
    val allowMultiple: Boolean = false,
    val allowSearch: Boolean = false,
    val viewType: PickerViewType,
    val viewSettings: PickerViewSettings?,
    val friendsParams: InternalFriendsParams? = null,
    val chatParams: InternalChatParams? = null,
    val tabParams: InternalTabParams? = null,
    val receiver: ResultReceiver?,
    val customSection: CustomSection? = null,
    val selectedIds: List<String>? = null,
    val disabledIds: List<String>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickerParams> = PickerParamsCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(seed)
            writeInt(if (allowMultiple) 1 else 0)
            writeInt(if (allowSearch) 1 else 0)
            // Stored as the enum constant's name and restored with valueOf, so renaming a constant
            // breaks reading.
            writeString(viewType.name)
            // Each optional value is preceded by a presence flag
            if (viewSettings == null) {
                writeInt(0)
            } else {
                writeInt(1)
                viewSettings.writeToParcel(this, flags)
            }
            if (friendsParams == null) {
                writeInt(0)
            } else {
                writeInt(1)
                friendsParams.writeToParcel(this, flags)
            }
            if (chatParams == null) {
                writeInt(0)
            } else {
                writeInt(1)
                chatParams.writeToParcel(this, flags)
            }
            if (tabParams == null) {
                writeInt(0)
            } else {
                writeInt(1)
                tabParams.writeToParcel(this, flags)
            }
            // writeParcelable records a null receiver itself, so no presence int is written for
            // it.
            writeParcelable(receiver, flags)
            if (customSection == null) {
                writeInt(0)
            } else {
                writeInt(1)
                customSection.writeToParcel(this, flags)
            }
            // writeStringList marks a null list distinctly, so createStringArrayList on the
            // reading side returns null rather than an empty list.
            writeStringList(selectedIds)
            writeStringList(disabledIds)
        }
    }
}
