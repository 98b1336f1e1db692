/*
 * Models the reply to a distribution-code insert: a nullable list of per-item results, a numeric
 * and text status, and many separate count fields.
 */
package com.pelrazo.distributionaar.model

import androidx.annotation.Keep
import java.util.ArrayList

/**
 * Keep stops code shrinking from removing or renaming this class and its fields; every field is
 * nullable, so an absent value stays null.
 */
@Keep
data class DistributionCodeInsertListRes(
    val list: ArrayList<listResData>?,
    val successCount: Long?,
    val dataErrorCnt: Long?,
    val noReleaseCnt: Long?,
    val returnCnt: Long?,
    val repCodeCnt: Long?,
    val statusCode: Long?,
    val status: String?,
    val countAll: Long?,
    val inDataCnt: Long?,
    val unavailableCnt: Long?,
    val outDataCnt: Long?,
    val outData2Cnt: Long?,
    val vendorIncomingNoCnt: Long?,
    val notExistsCnt: Long?,
    val resetCnt: Long?,
    val unavailablCnt: Long?,
    val reset2Cnt: Long?,
    val duplicateCnt: Long?,
    val noRejectCnt: Long?
)
