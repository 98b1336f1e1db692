package com.pelrazo.distributionaar.model

import androidx.annotation.Keep

/**
 * Reply to one code's registration: the failures in list, the totals, and the counts per result
 * for input (inCount*), output (outCount*) and reject (rejectCount*).
 */
@Keep
data class DistributionCodeInsertRes(
    val list: List<listResData> = listOf(),
    val countAll: Long? = null,
    val count: Long? = null,
    val inCount0: Long? = null,
    val inCount2: Long? = null,
    val inCount3: Long? = null,
    val inCount4: Long? = null,
    val outCount0: Long? = null,
    val outCount2: Long? = null,
    val outCount3: Long? = null,
    val outCount4: Long? = null,
    val rejectCount0: Long? = null,
    val rejectCount3: Long? = null,
    val status: Int? = null
)
