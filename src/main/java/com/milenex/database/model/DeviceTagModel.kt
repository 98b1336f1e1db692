/*
 * Holds one scanned tag record: fixed identifying fields plus mutable, nullable contact and
 * location fields. Equality and hashing are written by hand over the same 24 properties in the
 * same order, so two instances that compare equal also hash alike. A property added to one of
 * these methods must be added to the other as well. toString gives a short key=value form of only
 * five fields.
 */
package com.milenex.database.model

import android.graphics.Bitmap

class DeviceTagModel(
    val id: Long = 0, val iqrCategory: String, val iqrIndex: String,
    val condition: Int,
    val serialNumber: String, val addressA: String,
    val image: Bitmap?,
    val customer: String = "",
    val scanCnt: Int,
    val uniqTime: String,
    val wmoption: String,
    val isVCard: Boolean,
    var office: String? = null,
    var fax: String? = null,
    var tel: String? = null,
    var url: String? = null,
    var email: String? = null,
    var address: String? = null,
    var name: String? = null,
    var note: String? = null,
    var mobile: String? = null,
    var lon: String? = null,
    var lat: String? = null,
    var content: String? = null
) {
    /**
     * Joins five fields with ampersands and inserts the values without escaping. A null address or
     * image prints as the text null, for example
     * iqrCategory=A&serialNumber=7&address=null&image=null&uniqTime=T. It uses the nullable
     * address, not addressA.
     */
    override fun toString(): String {
        var convertData = "iqrCategory=$iqrCategory"
        convertData = convertData + "&serialNumber=$serialNumber"
        convertData = convertData + "&address=$address"
        convertData = convertData + "&image=$image"
        convertData = convertData + "&uniqTime=$uniqTime"
        return convertData
    }

    /**
     * Compares every constructor property and stops at the first difference. Nullable fields match
     * when both are null, and image is compared with the Bitmap's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DeviceTagModel) return false

        if (id != other.id) return false
        if (iqrCategory != other.iqrCategory) return false
        if (iqrIndex != other.iqrIndex) return false
        if (condition != other.condition) return false
        if (serialNumber != other.serialNumber) return false
        if (addressA != other.addressA) return false
        if (image != other.image) return false
        if (customer != other.customer) return false
        if (scanCnt != other.scanCnt) return false
        if (uniqTime != other.uniqTime) return false
        if (wmoption != other.wmoption) return false
        if (isVCard != other.isVCard) return false
        if (office != other.office) return false
        if (fax != other.fax) return false
        if (tel != other.tel) return false
        if (url != other.url) return false
        if (email != other.email) return false
        if (address != other.address) return false
        if (name != other.name) return false
        if (note != other.note) return false
        if (mobile != other.mobile) return false
        if (lon != other.lon) return false
        if (lat != other.lat) return false
        if (content != other.content) return false

        return true
    }

    /**
     * Uses the 31-multiplier pattern, and each null field adds 0. Because the var fields take
     * part, changing one after the object is stored in a hash-based set or map moves its hash away
     * from where it was stored.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + iqrCategory.hashCode()
        result = 31 * result + iqrIndex.hashCode()
        result = 31 * result + condition.hashCode()
        result = 31 * result + serialNumber.hashCode()
        result = 31 * result + addressA.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + customer.hashCode()
        result = 31 * result + scanCnt.hashCode()
        result = 31 * result + uniqTime.hashCode()
        result = 31 * result + wmoption.hashCode()
        result = 31 * result + isVCard.hashCode()
        result = 31 * result + (office?.hashCode() ?: 0)
        result = 31 * result + (fax?.hashCode() ?: 0)
        result = 31 * result + (tel?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (note?.hashCode() ?: 0)
        result = 31 * result + (mobile?.hashCode() ?: 0)
        result = 31 * result + (lon?.hashCode() ?: 0)
        result = 31 * result + (lat?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }
}
