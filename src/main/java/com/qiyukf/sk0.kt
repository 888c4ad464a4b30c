package com.qiyukf

import android.view.View
import app.dialog.tabs.YunLeftDeviceBean
import app.pay3.DialogInvokeTask
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.listener.OnItemClickListener
import com.ld.obdeza.dialog.YunLeftDIUILandDialog

/**
 * Item click on the landscape side menu's device list ([kind] 6): the menu closes, then the tapped
 * device goes to the host through DialogInvokeTask.
 */
class sk0(private val target: Any, private val kind: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            else -> {
                val dialog = target as YunLeftDIUILandDialog
                // A position past the end or a row of another type does nothing.
                val device = adapter.data.getOrNull(position) as? YunLeftDeviceBean ?: return
                dialog.dismissWith(DialogInvokeTask(dialog, device, 1)::invoke)
            }
        }
    }
}
