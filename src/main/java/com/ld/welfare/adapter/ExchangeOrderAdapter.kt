/*
 * List adapter for RechargeOrderBean items, each bound through ExchangeOrderItemBinder, its only
 * registered binder.
 */
package com.ld.welfare.adapter

import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.welfare.bean.RechargeOrderBean
import welfare.adapter.ExchangeOrderItemBinder

class ExchangeOrderAdapter : BaseBinderAdapter(null) {
    init {
        addItemBinder(RechargeOrderBean::class.java, ExchangeOrderItemBinder())
    }
}
