/*
 * Holds one purchase order as mutable strings; only the three pay-center fields are nullable, so
 * callers must handle their absence.
 */
package com.ld.common.bean

class ApiPurchaseOrderBean(
    var id: String,
    var uid: String,
    var appId: String,
    var orderId: String,
    var num: String,
    var productId: String,
    var productName: String,
    var pltType: String,
    var priceId: String,
    var payAmount: String,
    var currency: String,
    var payCenterType: String?,
    var cashierUrl: String?,
    var payCenterOrderId: String?
)
