package com.ld.obdeza.adapter

import app.buy.price.SelectWithAreaItemProvider
import app.buy.price.ServerOsInfoDelegate
import app.devicestatus.DeviceStatus
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.obdeza.bean.DeviceInfo

/**
 * Maps each item class to its own binder, so items of any other class have no binder here.
 */
class SelectWithAreaAdapter : BaseBinderAdapter(null), DefaultLifecycleObserver {
    init {
        // DeviceInfo and DeviceStatus items use separate providers.
        addItemBinder(DeviceInfo::class.java, ServerOsInfoDelegate())
        addItemBinder(DeviceStatus::class.java, SelectWithAreaItemProvider())
    }

    /** Drops the footer (a view of the destroyed page) when the page's view goes away. */
    override fun onDestroy(owner: LifecycleOwner) {
        removeAllFooterView()
    }
}
