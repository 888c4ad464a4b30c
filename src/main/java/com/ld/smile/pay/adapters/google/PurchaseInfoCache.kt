/*
 * Builds or reuses the LDSaveInfo for a Google Play purchase, keyed by its purchase token in
 * PayCacheHelper. resolveSaveInfo returns the cached record when one exists; otherwise it builds a
 * new one and stores it only if save is true. deleteCachedInfo removes a record by that same key.
 */
package com.ld.smile.pay.adapters.google

import com.android.billingclient.api.Purchase
import com.ld.smile.pay.LDSaveInfo
import com.ld.smile.pay.ProductType
import com.ld.smile.pay.cache.PayCacheHelper

object PurchaseInfoCache {

    @JvmStatic
    fun deleteCachedInfo(orderNo: String) {
        PayCacheHelper.getInstance().delete(orderNo);
    }

    // 按购买令牌查询缓存的订单信息，没有时新建，并按需写入缓存
    @JvmStatic
    fun resolveSaveInfo(userId: String?, gameCode: String?, productType: ProductType, subject: String?, purchase: Purchase, save: Boolean): LDSaveInfo {
        val orderNo = purchase.purchaseToken
        val cachedInfo = PayCacheHelper.getInstance().query(orderNo);
        if (cachedInfo == null) {
            // A purchase with no products gets an empty sku.
            val sku = purchase.products.firstOrNull() ?: ""    //获取商品id
            val saveInfo = LDSaveInfo(
                userId,
                productType.code,
                gameCode,
                purchase.orderId,
                sku,
                subject,
                orderNo
            )

            if (save) {
                PayCacheHelper.getInstance().insert(saveInfo)
            }

            return saveInfo
        }
        return cachedInfo;
    }
}
