/*
 * Reports the current process name, read once and cached, and whether this is the main process,
 * whose name equals the package name.
 */
package com.ld.base.arch.base.android

import android.app.Application
import android.os.Build
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ProcessUtils
import kotlin.jvm.JvmStatic

object StrictApi {

    @JvmStatic
    val processName: String by lazy {
        // API 28 and later ask Application directly; older releases use ProcessUtils.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            ProcessUtils.getCurrentProcessName()
        }
    }

    @JvmStatic
    fun isMainProcess(): Boolean = Utils.getApp().packageName == processName

}
