/*
 * Declares one Retrofit GET call that returns scope entries decoded as a list of PickerUserScope.
 */
package com.kakao.sdk.friend.core.network

import androidx.annotation.Keep
import com.kakao.sdk.friend.core.network.model.PickerScopeGroup
import com.kakao.sdk.friend.core.network.model.PickerUserScope
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

@Keep
internal interface UserScopeApi {
    /**
     * The targetIds value is sent as a single string, so any joining happens before this call.
     */
    @GET("v2/user/scopes/sdk")
    fun userScopes(
        @Query("scope_group") scopeGroup: PickerScopeGroup?,
        @Query("target_ids") targetIds: String?,
    ): Call<List<PickerUserScope>>
}
