/*
 * Lists RecordHistory items in a RecyclerView, drawing every row through one registered
 * RecordHistoryAdapter binder.
 */
package com.ld.pay.adapter

import app.pay.ui.RecordHistoryAdapter
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.common.bean.RecordHistory

class NewRecordAdapter : BaseBinderAdapter(null) {

    init {
        addItemBinder(RecordHistory::class.java, RecordHistoryAdapter())
    }
}
