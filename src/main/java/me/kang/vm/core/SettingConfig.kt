package me.kang.vm.core

/**
 * Settings the host app gives the virtual engine (VirtualBoxCore.doAttachBaseContext ->
 * VirtualCore.config). The host subclasses it and overrides what differs from the defaults
 * (app.install.VirtualAppManager's VaSettingConfig).
 */
abstract class SettingConfig {

    /** Package name of the host (64-bit) engine. */
    abstract fun getMainPackageName(): String

    /** Package name of the 32-bit engine addon. */
    open fun getExtEnginePackageName(): String = "com.ld.virtual.addon.arm64"

    /** Whether the foreground-service notification of virtual apps is hidden. */
    open fun isHideForegroundNotification(): Boolean = false

    /** Whether Google services packages are listed among the virtual apps. */
    open fun isShowGmsApps(): Boolean = false

    /** Whether the given virtual process may not draw overlays. */
    open fun isDisableDrawOverlays(processName: String?): Boolean = false
}
