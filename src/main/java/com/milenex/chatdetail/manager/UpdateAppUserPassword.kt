/*
 * Carries an id, password and two integer codes for a password update.
 */
package com.milenex.chatdetail.manager

data class UpdateAppUserPassword(
    val id: String,
    val password: String,
    val appGubun: Int,
    val type: Int
) {


}
