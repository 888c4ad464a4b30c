/*
 * Builds click listeners: a DeviceMessageSupplier's listener ignores every click, while
 * openSecurityPasswordSetting's passes the clicked view to ClickDebounceUtils.disableBriefly
 * before calling launcherSecurityPassword(false).
 */
package app.util

import app.click2.ClickDebounceUtils
import app.devicelist.DeviceMessageSupplier
import com.ld.common.arouter.LauncherArouterHelper

fun DeviceMessageSupplier.toViewClickListener(): android.view.View.OnClickListener =
    android.view.View.OnClickListener {
        // 点击时不做任何处理
    }


fun openSecurityPasswordSetting(): android.view.View.OnClickListener =
    android.view.View.OnClickListener {
        ClickDebounceUtils.disableBriefly(it)
        LauncherArouterHelper.launcherSecurityPassword(false)
    }
