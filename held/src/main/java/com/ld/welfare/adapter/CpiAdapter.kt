/*
 * List adapter whose only registered item type, CpiBean, is bound by CpiItemBinder.
 */
package com.ld.welfare.adapter

import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.welfare.bean.CpiBean
import welfare.adapter.CpiItemBinder

class CpiAdapter : BaseBinderAdapter(null) {
    init {
        addItemBinder(CpiBean::class.java, CpiItemBinder())
    }
}
