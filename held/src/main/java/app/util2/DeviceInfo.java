/*
 * Static device helpers: a Handler bound to the main looper, and an is64Bit check. The check uses
 * Process.is64Bit on API 23 and later and falls back to the VMRuntime mirror on older releases.
 */
package app.util2;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import mirror.system.VMRuntime;

public abstract class DeviceInfo {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static String cachedName = null;

    public static boolean is64Bit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return android.os.Process.is64Bit();
        return VMRuntime.is64Bit.call(VMRuntime.getRuntime.call());
    }
}
