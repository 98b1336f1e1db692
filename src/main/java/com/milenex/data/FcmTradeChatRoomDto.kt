/*
 * Carries ten string fields for a trade chat room and makes them Parcelable by hand. writeToParcel
 * writes the fields in constructor order, and Creator.createFromParcel reads them back in that
 * same order, so both lists must change together. The companion's CREATOR field is what the
 * Android framework looks up to rebuild instances from a Parcel. equals and hashCode compare and
 * combine all ten fields.
 */
package com.milenex.data

import android.os.Parcel
import android.os.Parcelable

data class FcmTradeChatRoomDto (
    val recipientNo: String,
    val senderNo: String,
    val nickname: String,
    val no: String,
    val tradeNo: String,
    val productName: String,
    val price: String,
    val imgPath: String,
    val selNickName:String,
    val flag: String
): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match the argument order in createFromParcel, because swapping two lines
     * would silently swap field values on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(recipientNo)
        dest.writeString(senderNo)
        dest.writeString(nickname)
        dest.writeString(no)
        dest.writeString(tradeNo)
        dest.writeString(productName)
        dest.writeString(price)
        dest.writeString(imgPath)
        dest.writeString(selNickName)
        dest.writeString(flag)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FcmTradeChatRoomDto) return false
        if (recipientNo != other.recipientNo) return false
        if (senderNo != other.senderNo)  return false
        if (nickname != other.nickname)  return false
        if (no != other.no)  return false
        if (tradeNo != other.tradeNo)  return false
        if (productName != other.productName)  return false
        if (price != other.price)  return false
        if (imgPath != other.imgPath)  return false
        if (selNickName != other.selNickName) return false
        if (flag != other.flag) return false
        return true
    }

    /**
     * Each step multiplies by 31 before adding the next field's hash, so the same values placed in
     * different fields give different results.
     */
    override fun hashCode(): Int {
        var result = recipientNo.hashCode()
        result = 31 * result + senderNo.hashCode()
        result = 31 * result + nickname.hashCode()
        result = 31 * result + no.hashCode()
        result = 31 * result + tradeNo.hashCode()
        result = 31 * result + productName.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + imgPath.hashCode()
        result = 31 * result + selNickName.hashCode()
        result = 31 * result + flag.hashCode()
        return result
    }

    class Creator: Parcelable.Creator<FcmTradeChatRoomDto>{
        /**
         * readString()!! throws if a null comes back, but the constructor types are non-null, so
         * writeToParcel never writes null.
         */
        override fun createFromParcel(parcel: Parcel) = FcmTradeChatRoomDto(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )
        override fun newArray(size: Int): Array<FcmTradeChatRoomDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FcmTradeChatRoomDto> = Creator()
    }
}
