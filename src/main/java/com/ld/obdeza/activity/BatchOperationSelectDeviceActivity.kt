package com.ld.obdeza.activity

import android.content.Context
import com.ld.common.arouter.LauncherArouterHelper

/**
 * Device choice of the batch operation pages. The choice is made on the shared device picker
 * ("/module_phone/select"), which answers through a SelectDeviceLive event on LiveEventBus that
 * the calling page observes.
 */
class BatchOperationSelectDeviceActivity private constructor() {
    companion object {
        /** [type] names the asking page ([IntentParam.VALUE_1]: IP proxy batch bind). */
        @JvmStatic
        fun toBatchOperationSelectDeviceActivity(context: Context, type: Int) {
            LauncherArouterHelper.launcherNormalSelectDevice(true)
        }
    }
}
