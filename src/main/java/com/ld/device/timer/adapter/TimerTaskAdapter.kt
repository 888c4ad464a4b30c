/*
 * Renders TimerTaskBean rows through TimerTaskBinder, starting empty, and registers
 * task_enable_container so taps on it reach child-click listeners.
 */
package com.ld.device.timer.adapter

import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.device.timer.R
import com.ld.device.timer.bean.TimerTaskBean
import app.timer.adapter.TimerTaskBinder

class TimerTaskAdapter : BaseBinderAdapter(null) {
    init {
        addItemBinder(TimerTaskBean::class.java, TimerTaskBinder())
        addChildClickViewIds(R.id.task_enable_container)
    }
}
