package me.kang.vm.interfaces

/**
 * UI hooks the host app gives the virtual engine (VirtualBoxCore.setUICallback).
 */
interface IUICallback {
    /**
     * Drawable resource id of the small icon shown on notifications posted for virtual apps.
     */
    fun getNotificationIcon(): Int
}
