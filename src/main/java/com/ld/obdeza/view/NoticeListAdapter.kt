/*
 * Binder-based list adapter that renders each MessageInfo item through NoticeItemBinder.
 */
package com.ld.obdeza.view

import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.common.bean.MessageInfo

class NoticeListAdapter() : BaseBinderAdapter() {
    init {
        addItemBinder(MessageInfo::class.java, NoticeItemBinder())
    }
}
