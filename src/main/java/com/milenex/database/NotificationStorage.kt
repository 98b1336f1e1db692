/*
 * Serializable record for one push history row, with that table's name and column names in the
 * companion. The helper's insert writes title, description, image, time and URL, but not isExpand
 * or p_id.
 */
package com.milenex.database

import java.io.Serializable

class NotificationStorage : Serializable {
    var isExpand = false

    companion object {
        const val DB_TABLE_NAME_PUSH_HISTORY = "push_history_table"
        const val ID = "_id"
        const val TIME = "save_time"
        const val TITLE = "title"
        const val DESCRIPTION = "description"
        const val URL = "url"
        const val IMAGE = "image"
    }

    var p_id = -1
    var p_title = ""
    var p_description = ""
    var p_time = ""
    var p_url = ""
    var p_image: String? = null
}
