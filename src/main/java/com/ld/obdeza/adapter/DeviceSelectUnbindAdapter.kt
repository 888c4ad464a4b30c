/*
 * Lists PhoneRsp.RecordsBean devices through a DeviceSelectBinder whose callback adds a device id
 * to selectedSet when it is selected and removes it when it is deselected. The LinkedHashSet keeps
 * the order of picking and ignores repeat selections.
 */
package com.ld.obdeza.adapter

import app.buy.price.DeviceSelectBinder
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.common.bean.PhoneRsp

class DeviceSelectUnbindAdapter() : BaseBinderAdapter() {
    val selectedSet = LinkedHashSet<Any>()

    init {
        addItemBinder(
            PhoneRsp.RecordsBean::class.java,
            DeviceSelectBinder { deviceId, selected ->
                if (selected) {
                    selectedSet.add(deviceId)
                } else {
                    selectedSet.remove(deviceId)
                }
            }
        )
    }
}
