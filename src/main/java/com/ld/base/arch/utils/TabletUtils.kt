/*
 * Reports whether the device counts as a tablet. It uses the utility library's tablet check, but a
 * device whose ROM name equals "asus", ignoring case, never counts.
 */
package com.ld.base.arch.utils

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.RomUtils
import kotlin.jvm.JvmStatic

object TabletUtils {

    /**
     * Evaluated once, on first read, then reused.
     */
    val isEmulator by lazy { DeviceUtils.isEmulator() }

    @JvmStatic
    fun isTablet(): Boolean {
        val tablet = DeviceUtils.isTablet()
        if (tablet && "asus".equals(RomUtils.getRomInfo().name, true)) {
            return false
        }
        if (!tablet) {
            return false
        }
        return if (isEmulator) {
            true
        } else tablet
    }
}
