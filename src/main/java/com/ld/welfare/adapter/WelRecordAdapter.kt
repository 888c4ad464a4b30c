/*
 * List adapter whose single registered item type, WelRecordBean, is rendered by
 * WelfareRecordItemBinder.
 */
package com.ld.welfare.adapter

import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.welfare.bean.WelRecordBean
import welfare.adapter.WelfareRecordItemBinder

class WelRecordAdapter : BaseBinderAdapter(null) {
    init {
        addItemBinder(WelRecordBean::class.java, WelfareRecordItemBinder())
    }
}
