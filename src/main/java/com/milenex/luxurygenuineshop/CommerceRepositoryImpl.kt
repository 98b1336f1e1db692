/*
 * Implements CommerceRepository on top of ShopbyApi, wrapping tokens in request bodies or Bearer
 * headers. The two token calls print any exception and return null, and unsuccessful responses
 * also become null. Withdrawal prints its exception and rethrows it.
 */
package com.milenex.luxurygenuineshop

import com.milenex.luxurygenuineshop.network.ShopbyApi
import com.milenex.luxurygenuineshop.network.models.CommerceReAuthModel
import com.milenex.luxurygenuineshop.network.models.CommerceResponseModel
import com.milenex.luxurygenuineshop.network.models.ShopbyRequestReAuthData
import com.milenex.luxurygenuineshop.network.models.ShopbyRequestTokenData
import com.skydoves.sandwich.getOrNull

class CommerceRepositoryImpl(
    private val shopbyApi: ShopbyApi
) : CommerceRepository {
    override suspend fun getCommerceAccessToken(accessToken: String): CommerceResponseModel? {
        return try {
            val shopbyRequestTokenData = ShopbyRequestTokenData(
                openAccessToken = accessToken
            )
            val res = shopbyApi.getAccessToken(shopbyRequestTokenData)
            // Sandwich's getOrNull returns the body only for a successful ApiResponse, and gives
            // null for error or exception responses.
            res.getOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override suspend fun reAuthCommerceAccessToken(
        accessToken: String,
        commerceAccessToken: String,
        commerceRefreshToken: String
    ): CommerceReAuthModel? {
        return try {
            // Only the open access token goes into the body; the commerce tokens are passed as
            // separate call arguments.
            val shopbyRequestReAuthData = ShopbyRequestReAuthData(
                openAccessToken = accessToken
            )
            // The commerce access token gets a Bearer prefix, so "abc" is sent as "Bearer abc",
            // while the refresh token is passed unchanged.
            val res = shopbyApi.reauthAccessToken(
                shopbyRequestReAuthData,
                "Bearer $commerceAccessToken",
                commerceRefreshToken
            )
            res.getOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override suspend fun withdrawCommerce(commerceAccessToken: String) {
        // Withdrawal failures are printed and rethrown, so the caller can react to them.
        try {
            shopbyApi.withdraw("Bearer $commerceAccessToken")
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }
}
