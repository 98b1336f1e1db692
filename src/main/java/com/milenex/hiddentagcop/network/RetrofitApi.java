/*
 * Declares the HTTP endpoints Retrofit turns into Call objects: two GET requests read promotion
 * lists and their count through query parameters, and two POST requests send request bodies for a
 * push token and a scan.
 */
package com.milenex.hiddentagcop.network;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RetrofitApi {
    /**
     * Each int argument becomes a named query parameter, so page 2 with page_cnt 20 adds
     * page=2&page_cnt=20 to this path; nothing is sent until the Call is executed or enqueued.
     */
    @GET("/api/promotion/promotionPartInfo")
    Call<PromotionListResModel> getPromotionList(@Query("user_no") int userno, @Query("page") int page, @Query("page_cnt") int page_cnt, @Query("app_gubun") int app_gubun, @Query("type") int type);

    @GET("/api/promotion/promotionPartInfo/count")
    Call<PromotionListCountResModel> getPromotionListCont(@Query("user_no") int userno, @Query("app_gubun") int app_gubun);

    @POST("/api/promotion/pushToken")
    Call<PushTokenResModel> getPushToken(@Body PushTokenReqModel pushTokenReqModel);

    @POST("/api/promotion/scan")
    Call<PromotionScanResModel> getScanEventLabel(@Body PromotionScanReqModel promotionScanReqModel);

}
