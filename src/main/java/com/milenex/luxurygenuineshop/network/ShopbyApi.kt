/*
 * Declares the suspend HTTP calls that Retrofit turns into requests to the shop API: getting an
 * access token, renewing it, and deleting the user's profile. Each call returns a sandwich
 * ApiResponse instead of throwing, so callers branch on success or failure.
 */
package com.milenex.luxurygenuineshop.network

import com.milenex.luxurygenuineshop.network.models.CommerceReAuthModel
import com.milenex.luxurygenuineshop.network.models.CommerceResponseModel
import com.milenex.luxurygenuineshop.network.models.ShopbyRequestReAuthData
import com.milenex.luxurygenuineshop.network.models.ShopbyRequestTokenData
import com.skydoves.sandwich.ApiResponse

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

interface ShopbyApi {
    @POST("/oauth2/openid")
    suspend fun getAccessToken(@Body requestModel: ShopbyRequestTokenData): ApiResponse<CommerceResponseModel>

    /**
     * Same path as the token request but sent as PUT. The current access and refresh tokens go in
     * headers that the logger redacts.
     */
    @PUT("/oauth2/openid")
    suspend fun reauthAccessToken(
        @Body requestModel: ShopbyRequestReAuthData,
        @Header("Shop-By-Authorization") shopByAccessToken: String,
        @Header("Refresh-Token") shopByRefreshToken: String
    ): ApiResponse<CommerceReAuthModel>

    @DELETE("/profile?reason=%3Capp_withdraw%3E")
    suspend fun withdraw(
        @Header("Shop-By-Authorization") shopByAccessToken: String
    ) : ApiResponse<Unit>
}
