/*
 * Holds a shop category and joins its hot-recommended and regular commodity lists into one.
 */
package com.ld.comm.api.bean.third_party

data class LdShopCategory(
    val categoryName: String?,
    val categoryId: Int?,
    val commodityList: List<LdShopCommodity>?,
    val hotRecommendList: List<LdShopCommodity>?
) {
    val totalCommodityList: List<LdShopCommodity>
        get() {
            val hots = hotRecommendList ?: emptyList()
            val array = commodityList ?: emptyList()
            // Null lists count as empty; hot items come first and duplicates are kept.
            return hots + array
        }
}
