/*
 * Serializable record for one history entry, with that table's name and column names in the
 * companion. Besides a row's values, it has fields for vCard, SMS, email, GPS, phone, URL and
 * message data. The helper's insert writes only code type, result type, image, save time and
 * contents.
 */
package com.milenex.database

import android.graphics.Bitmap
import java.io.Serializable

class DeviceTagStorage : Serializable {
    companion object {
        private val serialVersionUID = 1L
        const val DB_TABLE_NAME_HISTORY = "history_table"
        const val ID = "_id"
        const val CODE_TYPE = "code_type"
        const val RESULT_TYPE = "result_type"
        const val IMAGE = "image"
        const val TIME = "save_time"
        const val CONTENTS = "save_contents"
    }

    /**
     * Stays -1 unless the caller sets it; inserts let the table assign _id itself.
     */
    var g_id = -1
    var g_codeType = -1
    var g_resultType = ""
    var g_image: Bitmap? = null
    var g_saveTime = ""
    var g_contents = ""
    var g_resultListData = ""

    var g_vcardName = ""
    var g_vcardCompany = ""
    var g_vcardTel = ""
    var g_vcardEmail = ""
    var g_vcardAddress = ""
    var g_vcardUrl = ""
    var g_vcardNote = ""
    var g_vcardHandPhone = ""
    var g_vcardFax = ""

    var g_smsTel = ""
    var g_smsNote = ""

    var g_emailUrl: String = ""

    var g_gpsLatitude: String = ""
    var g_gpsLongitude: String = ""
    var g_telNumber: String = ""
    var g_urlUrl: String = ""
    var g_urlArr: ArrayList<String>? = null
    var g_messageNote: String = ""
}
