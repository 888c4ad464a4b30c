package com.ld.obdeza.dialog

import app.dialog.tabs.YunLeftDeviceBinder
import app.dialog.tabs.YunLeftDeviceBean
import com.ld.base.rvadapter.BaseBinderAdapter

/**
 * Device list of the left menu: each YunLeftDeviceBean row is drawn by YunLeftDeviceBinder.
 */
class YunLeftDeviceAdapter : BaseBinderAdapter(null) {
    init {
        addItemBinder(YunLeftDeviceBean::class.java, YunLeftDeviceBinder())
    }
}
