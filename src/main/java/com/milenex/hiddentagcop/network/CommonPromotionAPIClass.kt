/*
 * Wraps four promotion-server calls made through Retrofit, each building a RetrofitApi service
 * against the same base URL and enqueueing the request asynchronously. Results are never returned:
 * they reach the caller only through its success and error lambdas. Non-2xx responses pass their
 * HTTP status code to error with an empty message. Transport failures pass 500 for the push token
 * call and 999 for the other three. The promotion list call also rewrites blank or null text
 * fields in each item to the literal string "null" before handing the body on.
 */
package com.milenex.hiddentagcop.network

import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Declared open, so it can be subclassed. Its only state is the log tag, so separate instances
 * behave identically.
 */
open class CommonPromotionAPIClass {
    /**
     * Uses the literal class reference rather than javaClass, so the tag reads
     * CommonPromotionAPIClass even for a subclass instance.
     */
    val TAG = CommonPromotionAPIClass::class.java.simpleName

    /**푸쉬 토큰 발행 API*/
    fun getPushToken(
        dto: PushTokenReqModel,
        success: (PushTokenResModel) -> Unit,
        error: (Int, String) -> Unit
    ) {
        // A new RetrofitApi proxy is created on every call from the base URL passed to
        // RetrofitPost.retrofit.
        val request =
            RetrofitPost.retrofit("https://promotion.example:8080").create(RetrofitApi::class.java)
        // The DTO is sent whole as the request argument. enqueue returns at once, and the outcome
        // arrives in exactly one of the two callbacks below.
        request.getPushToken(dto).enqueue(object : Callback<PushTokenResModel> {
            override fun onResponse(
                call: Call<PushTokenResModel>,
                response: Response<PushTokenResModel>
            ) {
                // Any non-2xx status goes to error with that status code; for example, a 401 gives
                // error(401, "").
                if (!response.isSuccessful) {
                    // 200성공이 아닌 경우
                    Log.e(TAG, "onResponse: code : " + response.code() + "\n errorBody : " + response.errorBody())
                    error(response.code(), "")
                } else {
                    // A 2xx response with a null body invokes neither callback here, whereas the
                    // other three methods route that case to error.
                    response.body()?.let { success(it) }
                }
            }

            // Network errors and exceptions raised while building the request or handling the
            // response land here as code 500. The caller cannot tell this apart from a real HTTP
            // 500 response.
            override fun onFailure(call: Call<PushTokenResModel>, t: Throwable) {
                t.printStackTrace()
                error(500, "")
            }
        })
    }

    /**프로모션 리스트 API*/
    fun getPromotionList(
        dto: PromotionListReqModel,
        success: (PromotionListResModel) -> Unit,
        error: (Int, String) -> Unit
    ) {
        val request =
            RetrofitPost.retrofit("https://promotion.example:8080").create(RetrofitApi::class.java)
        // Passes five DTO fields individually, in this order: user_no, page, page_cnt, app_gubun
        // and type.
        request.getPromotionList(dto.user_no, dto.page, dto.page_cnt, dto.app_gubun, dto.type)
            .enqueue(object : Callback<PromotionListResModel> {
                override fun onResponse(
                    call: Call<PromotionListResModel>,
                    response: Response<PromotionListResModel>
                ) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            // Items are normalized in place on the response object, so success
                            // receives this same mutated body.
                            if (body.data != null) {
                                for (i in 0 until body.data.list.size) {
                                    if (body.data.list[i].promotionType == 0) {
                                        body.data.list[i].promotionType = 0
                                    } else {
                                        body.data.list[i].promotionType
                                    }
                                    // Empty or null text fields become the literal four-character
                                    // string "null", so callers always see a non-null string. For
                                    // example, customerName "" becomes "null", while "ABC" is kept
                                    // as is.
                                    if (body.data.list[i].promotionName == "" || body.data.list[i].promotionName == null) {
                                        body.data.list[i].promotionName = "null"
                                    }
                                    if (body.data.list[i].customerName == "" || body.data.list[i].customerName == null) {
                                        body.data.list[i].customerName = "null"
                                    }
                                    if (body.data.list[i].startDt == "" || body.data.list[i].startDt == null) {
                                        body.data.list[i].startDt = "null"
                                    }
                                    if (body.data.list[i].endDt == "" || body.data.list[i].endDt == null) {
                                        body.data.list[i].endDt = "null"
                                    }
                                    if (body.data.list[i].promotionPartTime == "" || body.data.list[i].promotionPartTime == null) {
                                        body.data.list[i].promotionPartTime = "null"
                                    }
                                    body.data.list[i].saveCount
                                    body.data.list[i].promotionRank
                                    if (body.data.list[i].userName == "" || body.data.list[i].userName == null) {
                                        body.data.list[i].userName = "null"
                                    }
                                    if (body.data.list[i].userAddress == "" || body.data.list[i].userAddress == null) {
                                        body.data.list[i].userAddress = "null"
                                    }
                                    if (body.data.list[i].landingPath == "" || body.data.list[i].landingPath == null) {
                                        body.data.list[i].landingPath = "null"
                                    }
                                    // totalCount is only null-checked: 0 stays 0, and null becomes
                                    // 0.
                                    if (body.data.list[i].totalCount == null) {
                                        body.data.list[i].totalCount = 0
                                    }
                                }
                            }
                            // Also reached when body.data is null; in that case no items are
                            // touched and the body is still delivered.
                            success(body)
                        } else {
                            // A 2xx response with no body is reported through error carrying the
                            // success status code, for example error(204, "").
                            Log.e(
                                TAG,
                                "onResponse: code : " + response.code() + "\n body : " + response.body().toString()
                            )
                            error(response.code(), "")
                        }
                    } else {
                        // 200성공이 아닌 경우
                        Log.e(
                            TAG,
                            "onResponse: code : " + response.code() + "\n errorBody : " + response.errorBody()
                        )
                        error(response.code(), "")
                    }
                }

                // Transport failures here use 999, which lies outside the standard HTTP status
                // range, so the caller can separate them from server statuses.
                override fun onFailure(call: Call<PromotionListResModel>, t: Throwable) {
                    t.printStackTrace()
                    error(999, "")
                }
            })
    }

    /**프로모션 카운팅 API*/
    fun getPromotionListCont(
        dto: PromotionListCountReqModel,
        success: (PromotionListCountResModel) -> Unit,
        error: (Int, String) -> Unit
    ) {
        val request =
            RetrofitPost.retrofit("https://promotion.example:8080").create(RetrofitApi::class.java)
        // Only user_no and app_gubun are sent; app_gubun defaults to 2 in the DTO.
        request.getPromotionListCont(dto.user_no, dto.app_gubun)
            .enqueue(object : Callback<PromotionListCountResModel> {
                override fun onResponse(
                    call: Call<PromotionListCountResModel>,
                    response: Response<PromotionListCountResModel>
                ) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            // The count body is passed through unchanged, with none of the
                            // normalization the list call applies.
                            success(body)
                        } else {
                            Log.e(
                                TAG,
                                "onResponse: code : " + response.code() + "\n body : " + response.body().toString()
                            )
                            error(response.code(), "")
                        }
                    } else {
                        // 200성공이 아닌 경우
                        Log.e(
                            TAG,
                            "onResponse: code : " + response.code() + "\n errorBody : " + response.errorBody()
                        )
                        error(response.code(), "")
                    }
                }

                override fun onFailure(call: Call<PromotionListCountResModel>, t: Throwable) {
                    t.printStackTrace()
                    error(999, "")
                }
            })
    }

    /*스캔 이벤트 라벨링 API*/
    fun getScanEventLabel(
        dto: PromotionScanReqModel,
        success: (PromotionScanResModel) -> Unit,
        error: (Int, String) -> Unit
    ) {
        val request =
            RetrofitPost.retrofit("https://promotion.example:8080").create(RetrofitApi::class.java)
        // Sends the whole scan DTO like the push token call, but handles empty bodies and failures
        // like the list calls, using error with the status code and 999 respectively.
        request.getScanEventLabel(dto).enqueue(object : Callback<PromotionScanResModel> {
            override fun onResponse(
                call: Call<PromotionScanResModel>,
                response: Response<PromotionScanResModel>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        success(body)
                    } else {
                        Log.e(TAG, "onResponse: code : " + response.code() + "\n body : " + response.body().toString())
                        error(response.code(), "")
                    }
                } else {
                    // 200성공이 아닌 경우
                    Log.e(TAG, "onResponse: code : " + response.code() + "\n errorBody : " + response.errorBody())
                    error(response.code(), "")
                }
            }

            override fun onFailure(call: Call<PromotionScanResModel>, t: Throwable) {
                t.printStackTrace()
                error(999, "")
            }
        })
    }

}
