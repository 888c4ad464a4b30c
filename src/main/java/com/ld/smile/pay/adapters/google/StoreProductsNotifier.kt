/*
 * Deferred task that passes the product list and the exception, which may both be set, to the
 * callback in one done call.
 */
package com.ld.smile.pay.adapters.google

import com.android.billingclient.api.ProductDetails
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException

/**
 * 商品查询回调分发：
 * 将查询结果（成功/失败）派发到上层回调。
 */
internal class StoreProductsNotifier(
    private val callback: LDCallback<List<ProductDetails>>?,
    private val list: List<ProductDetails>,
    private val exception: LDException?
) : () -> Unit {

    override fun invoke() {
        callback?.done(list, exception)
    }
}
