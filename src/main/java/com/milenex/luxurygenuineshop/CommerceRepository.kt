/*
 * Declares suspend operations that exchange an access token for commerce tokens, re-authenticate
 * those tokens, and withdraw. The two token calls return nullable models, so callers must handle a
 * missing result.
 */
package com.milenex.luxurygenuineshop

import com.milenex.luxurygenuineshop.network.models.CommerceReAuthModel
import com.milenex.luxurygenuineshop.network.models.CommerceResponseModel

interface CommerceRepository {

    suspend fun getCommerceAccessToken(accessToken: String): CommerceResponseModel?
    suspend fun reAuthCommerceAccessToken(
        accessToken: String,
        commerceAccessToken: String,
        commerceRefreshToken: String
    ): CommerceReAuthModel?

    suspend fun withdrawCommerce(commerceAccessToken: String)

}
