package com.ld.obdeza.adapter

import app.buy.price.ProxyOptionDelegate
import app.buy.price.ProxyOptionItem
import com.ld.base.rvadapter.BaseBinderAdapter

/**
 * Binds only ProxyOptionItem rows.
 */
class ProxyOptionAdapter : BaseBinderAdapter() {
    init {
        addItemBinder(ProxyOptionItem::class.java, ProxyOptionDelegate())
    }
}
