/*
 * Contract for community request models: category, content, lang and userNo, all read-only.
 */
package com.milenex.data.request

interface RequestGenuineCommunityModel {
    val category: Int
    val content: String
    val lang: String
    val userNo: Int
}
