/*
 * Implements sign-up calls over SignUpApi, unwrapping each Sandwich response with getOrNull so a
 * failed request becomes a null to fall back on rather than an error. The country list and account
 * creation use fixed host URLs, while the two availability checks pass along the request's data,
 * appGubun and type.
 */
package com.milenex.repository.network.signup

import com.milenex.data.CountryModel
import com.milenex.network.retrofit.model.AccountEntity
import com.milenex.network.retrofit.service.SignUpApi
import com.milenex.repository.network.signup.model.SignUpVerificationRequest
import com.skydoves.sandwich.getOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SignUpRepositoryImpl(private val signUpApi: SignUpApi) : SignUpRepository {
    /**
     * The flow emits exactly one list; a failed request emits an empty list, so collectors cannot
     * tell a failure from having no countries.
     */
    override fun fetchAllCountry(): Flow<List<CountryModel>> = flow {
        val response =
            signUpApi.fetchAllCountry("https://www.app-host.example/new_app/json/country.json")
        val result = response.getOrNull()
        if (result != null) {
            emit(result)
        } else {
            emit(emptyList<CountryModel>())
        }


    }

    override suspend fun createAccount(accountEntity: AccountEntity): Boolean {
        val response =
            signUpApi.createAccount("https://www.app-host.example:8030/api/app/auth/createAppUser", accountEntity)
        val result = response.getOrNull()
        // Only an explicit true counts as success; null or false data both return false.
        return result?.data == true
    }

    override suspend fun checkEmailValidation(requestModel: SignUpVerificationRequest): Boolean? {
        val body = requestModel.data
        val appGubun = requestModel.appGubun
        val type = requestModel.type
        val response = signUpApi.getExistUserEmail(body, appGubun, type)
        val result = response.getOrNull()
        // Null here means the call failed, which differs from a false answer from the server.
        return result?.data
    }

    override suspend fun checkNickNameValidation(requestModel: SignUpVerificationRequest): Boolean? {
        val body = requestModel.data
        val appGubun = requestModel.appGubun
        val type = requestModel.type
        val response = signUpApi.getExistNickName(body, appGubun, type)
        val result = response.getOrNull()
        return result?.data
    }
}
