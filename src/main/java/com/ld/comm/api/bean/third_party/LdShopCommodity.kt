/*
 * Describes one store commodity and builds its store page link from its language, type and SEO
 * slug.
 */
package com.ld.comm.api.bean.third_party

import java.math.BigDecimal

/**
 * 游戏商城商品
 */
data class LdShopCommodity(
    val commodityId: Int?,
    val language: String?,
    val commodityName: String?,
    val commoditySeo: String?,
    val icon: String?,
    val attribution: String?,
    val type: Int?, // 商品类型，0 为卡类，其它为充值
    val maxDiscount: String?,
    val minPrice: BigDecimal?,
    val currencyPrice: BigDecimal?,
    val currency: String?,
    val categoryId: String?,
    val localizedCurrencyPrice: String?,
    val distributionState: Int?
) {
    /**
     * Type 0 maps to the card path segment; null and every other value map to top-up.
     */
    private fun obtainCommodityType(): String {
        return when (type) {
            null -> {
                "top-up"
            }

            0 -> {
                "card"
            }

            else -> {
                "top-up"
            }
        }
    }

    fun obtainRouterUrl(): String {
        // A null or empty slug falls back to the store's home page.
        if (commoditySeo.isNullOrEmpty()) {
            return "https://www.store.example/"
        }
        // English or an unset language leaves out the language segment; e.g. language de, type 0,
        // slug x gives /de/card/x.html.
        val url = if (language.isNullOrEmpty() || language == "en") {
            "https://www.store.example/${obtainCommodityType()}/$commoditySeo.html"
        } else {
            "https://www.store.example/$language/${obtainCommodityType()}/$commoditySeo.html"
        }
        // The query string is appended as fixed text, with SHARE_UID left unchanged.
        return url + "?shareuid=SHARE_UID&source=client-pc&platformChannel=client-pc"
    }
}
