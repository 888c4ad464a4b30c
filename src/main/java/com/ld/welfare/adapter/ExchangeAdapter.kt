/*
 * List adapter that shows ExchangeRecordBean items, binding each through ExchangeRecordItemBinder;
 * no other item type is registered.
 */
package com.ld.welfare.adapter

import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.welfare.bean.ExchangeRecordBean
import welfare.adapter.ExchangeRecordItemBinder

class ExchangeAdapter : BaseBinderAdapter(null) {
    init {
        addItemBinder(ExchangeRecordBean::class.java, ExchangeRecordItemBinder())
    }
}
