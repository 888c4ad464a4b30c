/*
 * Holds a card type, a nullable ids string, a buy count and nullable selected phone records.
 */
package com.ld.obdeza.bean

import com.ld.common.bean.PhoneRsp

data class ReselectRenewBean(
    val cardType: Int,
    val ids: String?,
    val buyNum: Int,
    val select: ArrayList<PhoneRsp.RecordsBean>?
)
