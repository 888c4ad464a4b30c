/*
 * Holds the saved details of a purchase: user, product type, both order ids, product, base plan
 * and purchase token, all nullable and mutable.
 */
package com.ld.smile.pay

import java.util.Locale

data class LDSaveInfo(
    var uid: String?,
    var productType: Int?,
    var orderId: String?,
    var otherOrderId: String?,
    var productId: String?,
    var basePlanId: String?,
    var purchaseToken: String?
) {
    /**
     * Locale.US fixes the formatting, and null fields print as null.
     */
    override fun toString(): String {
        return String.format(
            Locale.US,
            "uId:%s pType:%s oId:%s otherOId:%s pId:%s bPId:%s pToken:%s",
            uid,
            productType,
            orderId,
            otherOrderId,
            productId,
            basePlanId,
            purchaseToken
        )
    }
}
