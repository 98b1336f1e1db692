/*
 * Carries a chat room's two member numbers, nickname and room number between Android components as
 * a Parcelable; writeToParcel and CREATOR write and read the four strings in one fixed order.
 */
package com.milenex.data

import android.os.Parcel
import android.os.Parcelable

data class FcmChatRoomDto (
    val recipientNo: String /* 내 회원번호 */, // 내꺼
    val senderNo: String /* 상대 회원번호 */, // 내 옆에꺼
    val nickname: String /* 닉네임 */,
    val no: String /*채팅방 no*/
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) { //값을 넣어주는 함수.
        // The write order must match the read order in createFromParcel, because Parcel values are
        // positional and carry no field names.
        dest.writeString(recipientNo)
        dest.writeString(senderNo)
        dest.writeString(nickname)
        dest.writeString(no)
    }

    companion object { //위에서 만든 함수를 받아주는 함수.
        @JvmField
        val CREATOR: Parcelable.Creator<FcmChatRoomDto> = object : Parcelable.Creator<FcmChatRoomDto> {
            override fun createFromParcel(parcel: Parcel): FcmChatRoomDto {
                // Each readString result is asserted non-null, so a parcel with a null or missing
                // string throws instead of building the object.
                return FcmChatRoomDto(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<FcmChatRoomDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
