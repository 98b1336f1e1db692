/*
 * Pairs a Req value with a user image path string.
 */
package com.milenex.chatdetail.manager

data class UpdateAppUserRequest (
    val req: Req,
    val userImgPath: String
) {

}
