/*
 * Holds the status of a signing transaction, read from JSON by kotlinx.serialization and passed
 * between Android components as a Parcelable. The Date fields are Contextual, so the serializer
 * needs a Date serializer supplied from its module. writeToParcel and Creator must handle the
 * fields in the same order.
 */
package com.kakao.sdk.cert.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * 간편인증 서명 요청 상태 정보
 */
@Serializable
data class SignStatusInfo(
    /**
     * 거래 식별자
     */
    @SerialName("tx_id")
    val txId: String,
    /**
     * 전자서명 요청 시간
     */
    @SerialName("requested_at")
    @Contextual
    val requestedAt: Date?,
    /**
     * 전자서명 요청 만료 시간
     */
    @SerialName("request_expired_at")
    @Contextual
    val requestExpiredAt: Date?,
    /**
     * 전자서명 완료 시간
     */
    @SerialName("signed_at")
    @Contextual
    val signedAt: Date?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes txId and then the three Dates in declaration order; a null Date goes through
     * writeSerializable like any other value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) =
        with(parcel) {
            writeString(txId)
            writeSerializable(requestedAt)
            writeSerializable(requestExpiredAt)
            writeSerializable(signedAt)
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignStatusInfo> = Creator()
    }

    class Creator : Parcelable.Creator<SignStatusInfo> {
        /**
         * Reads in the order writeToParcel wrote; the !! throws if the txId string came back null.
         */
        override fun createFromParcel(parcel: Parcel): SignStatusInfo = with(parcel) {
            SignStatusInfo(
                readString()!!,
                readSerializable() as Date?,
                readSerializable() as Date?,
                readSerializable() as Date?,
            )
        }

        override fun newArray(size: Int): Array<SignStatusInfo?> = arrayOfNulls(size)
    }
}
