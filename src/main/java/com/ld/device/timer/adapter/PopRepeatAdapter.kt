/*
 * A list adapter that renders RepeatBean rows through RepeatDayAdapter and starts with no data.
 */
package com.ld.device.timer.adapter

import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.device.timer.bean.RepeatBean
import app.timer.adapter.RepeatDayAdapter

class PopRepeatAdapter : BaseBinderAdapter(null) {
    init {
        addItemBinder(RepeatBean::class.java, RepeatDayAdapter())
    }
}
