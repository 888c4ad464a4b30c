/*
 * Forces the first argument of the hooked call to the host package name, then always lets the call
 * proceed.
 */
package me.kang.virtual.hook.proxies.notification;

import java.lang.reflect.Method;

import hook.HostContext;

import hook.MethodHook;

public final class NotificationPackageOverrideProxy extends MethodHook {

    public NotificationPackageOverrideProxy(String Name) {
        super(Name);
    }

    @Override
    public final boolean beforeInvoke(Object proxy, Method method, Object... args) {
        args[0] = HostContext.getHostPackageName();
        return true;
    }
}
