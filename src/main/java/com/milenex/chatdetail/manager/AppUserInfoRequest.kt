/*
 * Immutable data class grouping three required strings: no, appGubun and type.
 */
package com.milenex.chatdetail.manager

data class AppUserInfoRequest(
     val no : String,
     val appGubun : String,
     val type :String
)
