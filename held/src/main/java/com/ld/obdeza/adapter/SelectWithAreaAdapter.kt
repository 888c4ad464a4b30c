package com.ld.obdeza.adapter

import app.buy.price.SelectWithAreaItemProvider
import app.buy.price.ServerOsInfoDelegate
import app.devicestatus.DeviceStatus
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.obdeza.bean.DeviceInfo

/**
 * Maps each item class to its own binder, so items of any other class have no binder here.
 */
class SelectWithAreaAdapter : BaseBinderAdapter(null) {
    init {
        // DeviceInfo and DeviceStatus items use separate providers.
        M(DeviceInfo::class.java, ServerOsInfoDelegate())
        M(DeviceStatus::class.java, SelectWithAreaItemProvider())
    }
}
