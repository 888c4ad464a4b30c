/*
 * Recycler adapter that binds each CheckInBean row through OldCheckInItemBinder, the only binder
 * registered.
 */
package com.ld.welfare.adapter

import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.welfare.bean.CheckInBean
import welfare.adapter.OldCheckInItemBinder

class CheckInAdapter : BaseBinderAdapter(null) {
    init {
        addItemBinder(CheckInBean::class.java, OldCheckInItemBinder())
    }
}
