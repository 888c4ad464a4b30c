/*
 * Before the hooked call runs, it may rewrite the package argument, then passes the arguments to
 * s_2.p and always returns true so the call continues.
 */
package me.kang.virtual.hook.proxies.notification;

import androidx.work.s_2;

import java.lang.reflect.Method;

import app.packer.DexUtils;

import app.hook5.ProxyHook;

import hook.HostContext;

public final class NotificationPackageProxy extends ProxyHook {


    public NotificationPackageProxy(String Name) {
        super(Name);
    }

    @Override
    public final boolean beforeInvoke(Object proxy, Method method, Object... args) {
        // The rewrite happens only on Android 10. On other versions, or when there is no third
        // argument or it is not a String, the arguments stay unchanged.
        if (DexUtils.isAndroid10()) {
            // the third argument carries a package name; replace it with the host package
            if (args != null && args.length >= 3 && args[2] instanceof String) {
                args[2] = HostContext.getHostPackageName();
            }
        }
        s_2.p(args);
        return true;
    }
}
