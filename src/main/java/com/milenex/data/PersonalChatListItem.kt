/*
 * Holds one row of a personal chat list, read from JSON by kotlinx.serialization under snake_case
 * keys and passed between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order with the same encoding,
 * because a Parcel has no field names. Adding, removing or reordering a field therefore means
 * changing both methods together.
 */
package com.milenex.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PersonalChatListItem(
    val no: Long,
    @SerialName("recipient_no")
    val recipientNo: Long?,
    @SerialName("sender_no")
    val senderNo: Long?,
    @SerialName("create_date")
    val createDate: String?,
    @SerialName("recipient_exit")
    val recipientExit: String?,
    @SerialName("sender_exit")
    val senderExit: String?,
    @SerialName("unread_cnt")
    val unreadCnt: Long?,
    @SerialName("recipient_unread_cnt")
    val recipientUnreadCnt: Long?,
    @SerialName("sender_unread_cnt")
    val senderUnreadCnt: Long?,
    val nickname: String?,
    @SerialName("user_img_path")
    val userImgPath: String?,
    @SerialName("sender_nick_name")
    val senderNickName: String?,
    @SerialName("sender_img")
    val senderImg: String?,
    @SerialName("recipient_nick_name")
    val recipientNickName: String?,
    @SerialName("recipient_img")
    val recipientImg: String?,
    @SerialName("update_date")
    val updateDate: String?
):Parcelable
{
    // Writes fields in constructor order, which createFromParcel reads back one by one. For
    // example, recipientNo = null writes 0 and no long, while recipientNo = 42 writes 1 and then
    // 42.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(no)
        // Nullable longs are written as a presence flag followed by the value
        if (recipientNo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(recipientNo)
        }
        if (senderNo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(senderNo)
        }
        // writeString accepts null, so nullable String fields need no presence flag, unlike the
        // Long fields.
        parcel.writeString(createDate)
        parcel.writeString(recipientExit)
        parcel.writeString(senderExit)
        if (unreadCnt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(unreadCnt)
        }
        if (recipientUnreadCnt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(recipientUnreadCnt)
        }
        if (senderUnreadCnt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(senderUnreadCnt)
        }
        parcel.writeString(nickname)
        parcel.writeString(userImgPath)
        parcel.writeString(senderNickName)
        parcel.writeString(senderImg)
        parcel.writeString(recipientNickName)
        parcel.writeString(recipientImg)
        parcel.writeString(updateDate)
    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0;
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonalChatListItem> = Creator()
    }

    class Creator : Parcelable.Creator<PersonalChatListItem> {
        /**
         * A flag of 0 skips readLong, so the next read lands on the following field's data instead
         * of a missing long.
         */
        override fun createFromParcel(parcel: Parcel): PersonalChatListItem {
            return PersonalChatListItem(
                no = parcel.readLong(),
                recipientNo = if (parcel.readInt() == 0) null else parcel.readLong(),
                senderNo = if (parcel.readInt() == 0) null else parcel.readLong(),
                createDate = parcel.readString(),
                recipientExit = parcel.readString(),
                senderExit = parcel.readString(),
                unreadCnt = if (parcel.readInt() == 0) null else parcel.readLong(),
                recipientUnreadCnt = if (parcel.readInt() == 0) null else parcel.readLong(),
                senderUnreadCnt = if (parcel.readInt() == 0) null else parcel.readLong(),
                nickname = parcel.readString(),
                userImgPath = parcel.readString(),
                senderNickName = parcel.readString(),
                senderImg = parcel.readString(),
                recipientNickName = parcel.readString(),
                recipientImg = parcel.readString(),
                updateDate = parcel.readString()
            )
        }

        /**
         * Returns an array of nulls of the given size for the framework to fill.
         */
        override fun newArray(size: Int): Array<PersonalChatListItem?>
        {
            return arrayOfNulls(size)
        }

    }
}
