package me.kang.vm.core;

/**
 * Settings the host app gives the virtual engine (VirtualBoxCore.doAttachBaseContext ->
 * VirtualCore.config). The host subclasses it and overrides what differs from the defaults
 * (app.install.VirtualAppManager's VaSettingConfig).
 */
public abstract class SettingConfig {

    /** Package name of the host (64-bit) engine. */
    public abstract String getMainPackageName();

    /** Package name of the 32-bit engine addon. */
    public String getExtEnginePackageName() {
        return "com.ld.virtual.addon.arm64";
    }

    /** Whether the foreground-service notification of virtual apps is hidden. */
    public boolean isHideForegroundNotification() {
        return false;
    }

    /**
     * Whether the daemon starts as soon as the host comes to the foreground; otherwise it waits
     * until a virtual app's process (":p…") runs (AppLifecycleProvider).
     */
    public boolean isDaemonLaunchOnAppStart() {
        return false;
    }

    /** Whether Google services packages are listed among the virtual apps. */
    public boolean isShowGmsApps() {
        return false;
    }

    /** Whether the given virtual process may not draw overlays. */
    public boolean isDisableDrawOverlays(String processName) {
        return false;
    }

    /** The label shown for a virtual app copy: the alias the user gave it, else the app's name. */
    public String getAppLabel(String name, String alias, int userId) {
        return alias != null && !alias.isEmpty() ? alias : name;
    }
}
