/*
 * Rewrites the WindowManager.LayoutParams argument of a hooked call before the call runs. It
 * stamps the host package name onto the params and sets overlayBlocked for system overlay window
 * types. On API 26 and later, if VirtualCore's context targets 26 or higher, it converts those
 * windows to TYPE_APPLICATION_OVERLAY. The flag is per-instance state that subclasses read after
 * beforeInvoke, so the two calls must run in that order on the same instance.
 */
package app.overlay;

import android.os.Build;
import android.view.WindowManager;

import app.compat.ParcelUtils;
import app.hook5.MethodHook;
import app.service.ServiceLocator;
import app.virtual.VirtualCore;
import hook.HostContext;
import me.kang.vm.interfaces.HostContextProvider;

import java.lang.reflect.Method;

public class OverlayWindowHook extends MethodHook {
    /**
     * True only when the most recent beforeInvoke saw a LayoutParams whose type is one of the six
     * overlay types.
     */
    public boolean overlayBlocked = false;

    public OverlayWindowHook(String name) {
        super(name);
    }

    @Override
    public final boolean beforeInvoke(Object who, Method method, Object... args) {
        // Reset on every call so a flag left by an earlier call cannot leak into this one.
        overlayBlocked = false;
        // An index of -1 means there is no LayoutParams argument, so nothing is rewritten and the
        // flag stays false.
        int index = ParcelUtils.indexOfClass(args, WindowManager.LayoutParams.class);
        if (index != -1) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) args[index];
            if (params != null) {
                params.packageName = HostContext.getHostPackageName();
                // 标记悬浮窗类型的窗口
                if (params.type == WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY
                        || params.type == WindowManager.LayoutParams.TYPE_PHONE
                        || params.type == WindowManager.LayoutParams.TYPE_PRIORITY_PHONE
                        || params.type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        || params.type == WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                        || params.type == WindowManager.LayoutParams.TYPE_SYSTEM_ERROR) {
                    overlayBlocked = true;
                }
                // Apps targeting API 26 or higher cannot add the older overlay types, so flagged
                // windows are switched. For example, TYPE_PHONE becomes TYPE_APPLICATION_OVERLAY
                // while overlayBlocked stays true.
                if (Build.VERSION.SDK_INT >= 26
                        && ((VirtualCore) ServiceLocator.get(HostContextProvider.class)).getContext2().getApplicationInfo().targetSdkVersion >= 26
                        && overlayBlocked) {
                    params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                }
            }
        }
        return true;

    }
}
