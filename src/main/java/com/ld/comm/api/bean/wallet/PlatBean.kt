/*
 * Payment platform entry with an icon, a pay URL and a price list; every field is nullable.
 */
package com.ld.comm.api.bean.wallet

data class PlatBean(
    val icon: String?,
    val customAmount: Int?,
    val payUrl: String?,
    val priceList: List<PriceBean>?,
    val name: String?,
    val id: Int?
)
