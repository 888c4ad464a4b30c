/*
 * Deferred task that delivers the found purchases with no error; nothing happens when the callback
 * is null.
 */
package com.ld.smile.pay.adapters.google

import com.android.billingclient.api.Purchase
import com.ld.smile.internal.LDCallback

/**
 * 查询成功通知。携带已查到的购买列表。
 */
internal class QuerySucceededNotifier(
    private val callback: LDCallback<List<Purchase>>?,
    private val list: List<Purchase>
) : () -> Unit {
    override fun invoke() {
        callback?.done(
            list,
            null,
        )
    }
}
