/*
 * Maps a stored device tag model to the DeviceTag data class by copying each field by name and
 * turning the stored bitmap into a byte array.
 */
package com.milenex.repository.local

import com.milenex.converter.HTConverter
import com.milenex.data.DeviceTag
import com.milenex.database.model.DeviceTagModel

/**
 * The image is required. A null image throws NullPointerException before the DeviceTag is built.
 */
fun DeviceTagModel.toDeviceTag() = DeviceTag(
    id = this.id,
    iqrCategory = this.iqrCategory,
    iqrIndex = this.iqrIndex,
    condition = this.condition,
    serialNumber = this.serialNumber,
    addressA = this.addressA,
    image = HTConverter.convertBitmapToByteArray(this.image!!),
    customer = this.customer,
    scanCnt = this.scanCnt,
    uniqTime = this.uniqTime,
    wmoption = this.wmoption,
    isVCard = this.isVCard,
    office = this.office,
    fax = this.fax,
    tel = this.tel,
    url = this.url,
    email = this.email,
    address = this.address,
    name = this.name,
    note = this.note,
    mobile = this.mobile,
    lon = this.lon,
    lat = this.lat,
    content = this.content
)
