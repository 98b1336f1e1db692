/*
 * Declares Retrofit GET calls for friends, chat lists and chat members, and each returns a Call
 * that has not yet been executed.
 */
package com.kakao.sdk.friend.core.network

import androidx.annotation.Keep
import com.kakao.sdk.friend.core.model.PickerFriendFilter
import com.kakao.sdk.friend.core.network.model.PickerChatMemberInfo
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

@Keep
internal interface FriendApi {
    /**
     * The path is relative, so it resolves under the base URL's path, and Retrofit leaves null
     * query arguments out of the URL.
     */
    @GET("v1/friends/sdk")
    fun friends(
        @Query("friend_filter") friendFilter: PickerFriendFilter?,
        @Query("limit") limit: Int?,
        @Query("country_codes") countryCodes: String?,
    ): Call<Any>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL.
     */
    @GET("/v1/api/talk/chat/list/sdk")
    fun chatList(
        @Query("filter") filter: String?,
        @Query("limit") limit: Int?,
    ): Call<Any>

    @GET("/v1/api/talk/members/sdk")
    fun chatMembers(
        @Query("chat_id") chatId: Long,
        @Query("friends_only") friendsOnly: Boolean?,
    ): Call<PickerChatMemberInfo>
}
