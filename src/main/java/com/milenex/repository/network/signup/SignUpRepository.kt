/*
 * Sets out sign-up data access: a country list as a flow, account creation reporting success, and
 * email and nickname availability checks returning nullable booleans for the caller to interpret.
 */
package com.milenex.repository.network.signup

import com.milenex.data.CountryModel
import com.milenex.network.retrofit.model.AccountEntity
import com.milenex.repository.network.signup.model.SignUpVerificationRequest
import kotlinx.coroutines.flow.Flow

interface SignUpRepository {
    fun fetchAllCountry(): Flow<List<CountryModel>>
    suspend fun createAccount(accountEntity: AccountEntity): Boolean
    suspend fun checkEmailValidation(requestModel: SignUpVerificationRequest): Boolean?
    suspend fun checkNickNameValidation(requestModel: SignUpVerificationRequest): Boolean?

}
