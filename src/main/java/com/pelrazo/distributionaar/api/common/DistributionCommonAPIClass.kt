/*
 * Wraps the distribution endpoints of DistributionCommonAPI in callback-style methods. Each method
 * builds a fresh service through RetrofitHelperDistribution, enqueues one asynchronous call and
 * routes the reply to the caller's lambdas. A 2xx reply with a usable body goes to success. Other
 * outcomes are logged under TAG and, for every method except the company list, reported to error
 * as a code and a message: the HTTP status for non-2xx replies, 999 for transport failures, and a
 * body status or 0 when a 2xx reply lacks its payload. The class keeps no state besides TAG, so
 * calls may overlap and come in any order.
 */
package com.pelrazo.distributionaar.api.common

import android.util.Log
import com.pelrazo.distributionaar.api.RetrofitHelperDistribution
import com.pelrazo.distributionaar.model.CompanyListRes
import com.pelrazo.distributionaar.model.DistributionCodeInsertListReq
import com.pelrazo.distributionaar.model.DistributionCodeInsertListRes
import com.pelrazo.distributionaar.model.DistributionCodeInsertReq
import com.pelrazo.distributionaar.model.DistributionCodeInsertRes
import com.pelrazo.distributionaar.model.DistributionCodeScanModel
import com.pelrazo.distributionaar.model.DistributionCodeScanReq
import com.pelrazo.distributionaar.model.DistributionCodeScanRes
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DistributionCommonAPIClass {
    @JvmField
    val TAG: String = DistributionCommonAPIClass::class.java.simpleName

    /*
        회사 리스트 가져오기
     */
    fun getCompanyListData(path : String, success : (CompanyListRes) -> Unit) {
        // enqueue returns at once and the lambdas run later from Retrofit's callback, which on
        // Android is delivered on the main thread by default, so success should not block.
        RetrofitHelperDistribution().create(DistributionCommonAPI::class.java).getCompanyListData(path).enqueue(object :
            Callback<CompanyListRes> {
            override fun onResponse(
                call: Call<CompanyListRes>,
                response: Response<CompanyListRes>
            ) {
                // isSuccessful is true only for HTTP codes 200 to 299; redirects and error
                // statuses fall to the else branch.
                if(response.isSuccessful) {
                    val res = response.body()
                    // A 2xx reply can still arrive without a body, for example a 204; that case is
                    // only logged, and success is not called.
                    if(res != null) {
                        success(res)
                    } else {
                        Log.e(TAG, "onResponse: code : ${response.code()}\n body : ${response.body()}")
                    }
                } else {
                    // This method takes no error callback, so a failed request leaves the caller
                    // with nothing but this log line.
                    Log.e(TAG, "onResponse: code : ${response.code()}\n errorBody : ${response.errorBody()}")
                }
            }

            // Network errors and bodies that cannot be converted land here; they are only printed,
            // so a caller waiting on success is never told.
            override fun onFailure(call: Call<CompanyListRes>, t: Throwable) {
                t.printStackTrace()
            }
        })
    }

    /*
        스캔 데이터 조회
     */
    fun getScanDistributionData(dto : DistributionCodeScanReq, success : (DistributionCodeScanModel) -> Unit, error : (Int, String) -> Unit) {
        // Unlike the other methods, success here receives the nested response field, not the whole
        // body.
        RetrofitHelperDistribution().create(DistributionCommonAPI::class.java).getScanDistributionData(dto).enqueue(object :
            Callback<DistributionCodeScanRes> {
            override fun onResponse(
                call: Call<DistributionCodeScanRes>,
                response: Response<DistributionCodeScanRes>
            ) {
                if(response.isSuccessful) {
                    // The safe call makes res null both when the body is absent and when the body
                    // exists but has no response payload.
                    val res = response.body()?.response
                    if(res != null) {
                        success(res)
                    } else {
                        Log.e(TAG, "onResponse: code : ${response.code()}\n body : ${response.body()}")
                        // If the body exists without response, its own status and errMsg are
                        // forwarded; for example, a body with status 3 gives error(3, errMsg). A
                        // missing body gives error(0, "").
                        error(response.body()?.status ?: 0, response.body()?.errMsg ?: "")
                    }
                } else {
                    Log.e(TAG, "onResponse: code : ${response.code()}\n errorBody : ${response.errorBody()}")
                    // Non-2xx replies forward the HTTP status, so a 500 reply calls error with
                    // 500.
                    error(response.code(), response.body()?.errMsg ?: "")
                }
            }

            override fun onFailure(call: Call<DistributionCodeScanRes>, t: Throwable) {
                t.printStackTrace()
                // 999 marks a failure with no usable HTTP reply, keeping it apart from real status
                // codes and from 0.
                error(999, "")
            }
        })
    }

    /*
        스캔 데이터 등록
     */
    fun postScanInsertRepInout(dto: DistributionCodeInsertReq, success : (DistributionCodeInsertRes) -> Unit, error : (Int, String) -> Unit) {
        // success receives the whole DistributionCodeInsertRes, and every error call in this
        // method passes an empty message.
        RetrofitHelperDistribution().create(DistributionCommonAPI::class.java).postScanInsertRepInout(dto).enqueue(object :
            Callback<DistributionCodeInsertRes> {
            override fun onResponse(
                call: Call<DistributionCodeInsertRes>,
                response: Response<DistributionCodeInsertRes>
            ) {
                if(response.isSuccessful) {
                    val res = response.body()
                    if(res != null) {
                        success(res)
                    } else {
                        Log.e(TAG, "onResponse: code : ${response.code()}\n body : ${response.body()}")
                        error(response.body()?.status ?: 0, "")
                    }
                } else {
                    Log.e(TAG, "onResponse: code : ${response.code()}\n errorBody : ${response.errorBody()}")
                    // Non-2xx replies forward their HTTP status code, for example 400 becomes
                    // error(400, "").
                    error(response.code(), "")
                }
            }

            override fun onFailure(call: Call<DistributionCodeInsertRes>, t: Throwable) {
                t.printStackTrace()
                error(999, "")
            }
        })
    }

    /*
        입고 리스트 등록
     */
    fun postScanInsertResInputList(dto: DistributionCodeInsertListReq, success : (DistributionCodeInsertListRes) -> Unit, error : (Int, String) -> Unit) {
        // The input, output and reject list methods differ only in the service method they call;
        // they share request and response types and the same success and error rules.
        RetrofitHelperDistribution().create(DistributionCommonAPI::class.java).postScanInsertRepInputList(dto).enqueue(object :
            Callback<DistributionCodeInsertListRes> {
            override fun onResponse(
                call: Call<DistributionCodeInsertListRes>,
                response: Response<DistributionCodeInsertListRes>
            ) {
                if(response.isSuccessful) {
                    val res = response.body()
                    if(res != null) {
                        success(res)
                    } else {
                        // A 2xx reply with an empty body is logged and reported through error
                        // with code 0.
                        Log.e(TAG, "onResponse: code : ${response.code()}\n body : ${response.body()}")
                        error(0, "")
                    }
                } else {
                    Log.e(TAG, "onResponse: code : ${response.code()}\n errorBody : ${response.errorBody()}")
                    // A non-2xx reply passes its HTTP status, so a caller can tell a server-side
                    // rejection from the 0 used for an empty 2xx body.
                    error(response.code(), "")
                }
            }

            override fun onFailure(call: Call<DistributionCodeInsertListRes>, t: Throwable) {
                t.printStackTrace()
                // No retry is made; the caller decides whether to resend dto after error(999, "").
                error(999, "")
            }
        })
    }

    /*
        출고 리스트 등록
     */
    fun postScanInsertResOutputList(dto: DistributionCodeInsertListReq, success : (DistributionCodeInsertListRes) -> Unit, error : (Int, String) -> Unit) {
        // Posts to the output-list endpoint; because the request type is shared, the same
        // DistributionCodeInsertListReq shape is sent as for input and reject lists.
        RetrofitHelperDistribution().create(DistributionCommonAPI::class.java).postScanInsertRepOutputList(dto).enqueue(object :
            Callback<DistributionCodeInsertListRes> {
            override fun onResponse(
                call: Call<DistributionCodeInsertListRes>,
                response: Response<DistributionCodeInsertListRes>
            ) {
                if(response.isSuccessful) {
                    val res = response.body()
                    if(res != null) {
                        success(res)
                    } else {
                        // A 2xx reply with an empty body is logged and reported through error
                        // with code 0.
                        Log.e(TAG, "onResponse: code : ${response.code()}\n body : ${response.body()}")
                        error(0, "")
                    }
                } else {
                    Log.e(TAG, "onResponse: code : ${response.code()}\n errorBody : ${response.errorBody()}")
                    error(response.code(), "")
                }
            }

            override fun onFailure(call: Call<DistributionCodeInsertListRes>, t: Throwable) {
                t.printStackTrace()
                // Transport failures map to 999 here as in every other method with an error
                // callback, so one error handler can serve all of them.
                error(999, "")
            }
        })
    }

    /*
        반품 리스트 등록
     */
    fun postScanInsertResRejectList(dto: DistributionCodeInsertListReq, success : (DistributionCodeInsertListRes) -> Unit, error : (Int, String) -> Unit) {
        // Posts the shared request type to the reject-list endpoint; outcomes map to success or
        // error exactly as in the two list methods above.
        RetrofitHelperDistribution().create(DistributionCommonAPI::class.java).postScanInsertRepRejectList(dto).enqueue(object :
            Callback<DistributionCodeInsertListRes> {
            override fun onResponse(
                call: Call<DistributionCodeInsertListRes>,
                response: Response<DistributionCodeInsertListRes>
            ) {
                if(response.isSuccessful) {
                    val res = response.body()
                    if(res != null) {
                        success(res)
                    } else {
                        // A 2xx reply with an empty body is logged and reported through error
                        // with code 0.
                        Log.e(TAG, "onResponse: code : ${response.code()}\n body : ${response.body()}")
                        error(0, "")
                    }
                } else {
                    Log.e(TAG, "onResponse: code : ${response.code()}\n errorBody : ${response.errorBody()}")
                    error(response.code(), "")
                }
            }

            override fun onFailure(call: Call<DistributionCodeInsertListRes>, t: Throwable) {
                t.printStackTrace()
                // The stack trace is printed before error runs, so it is already in the log when
                // the caller reacts to 999.
                error(999, "")
            }
        })
    }

}
