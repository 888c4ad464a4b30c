/*
 * Declares what a purchase fragment exposes to its host: the chosen area, OS version and real
 * type, pay readiness, and tab, loading and self-heal hooks.
 */
package com.ld.obdeza.fragment

import com.ld.common.bean.DeviceOSVersion
import area.AreaInfo

interface IBuyFragment {

    fun obtainSelectArea(): AreaInfo?

    fun obtainSelectDeviceOsVersion(): DeviceOSVersion?

    fun onTabChange()

    fun isSelectionReadyForPay(): Boolean

    fun onLoadingAnimActiveChange(active: Boolean)

    fun requestSelectionSelfHealIfVisible()

    fun obtainSelectRealType(): Int
}
