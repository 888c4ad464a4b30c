/*
 * List adapter for CheckInBean items, binding them with CheckInItemBinder rather than
 * OldCheckInItemBinder.
 */
package com.ld.welfare.adapter

import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.welfare.bean.CheckInBean
import welfare.adapter.CheckInItemBinder

class NewCheckInAdapter : BaseBinderAdapter(null) {
    init {
        addItemBinder(CheckInBean::class.java, CheckInItemBinder())
    }
}
