package com.ld.obdeza.dialog

import app.dialog.tabs.YunLeftDeviceAdapter2
import app.dialog.tabs.YunLeftDeviceBean
import com.ld.base.rvadapter.BaseBinderAdapter

/**
 * Device list of the left menu: each YunLeftDeviceBean row is drawn by YunLeftDeviceAdapter2.
 */
class YunLeftDeviceAdapter : BaseBinderAdapter(null) {
    init {
        addItemBinder(YunLeftDeviceBean::class.java, YunLeftDeviceAdapter2())
    }
}
