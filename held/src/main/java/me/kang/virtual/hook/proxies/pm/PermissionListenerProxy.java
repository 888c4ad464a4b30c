/*
 * One hook class serves two methods, chosen by kind. Kind 0 handles addOnPermissionsChangeListener
 * by logging and returning null without calling the original method. Any other kind handles
 * copyAccountToUser by forwarding the call unchanged and returning 0.
 */
package me.kang.virtual.hook.proxies.pm;

import android.accounts.Account;
import android.accounts.IAccountManagerResponse;
import android.util.Log;

import java.lang.reflect.Method;

import hook.HostContext;

public final class PermissionListenerProxy extends HostContext {
    public final int kind;

    public PermissionListenerProxy(int kind) {
        this.kind = kind;
    }

    @Override
    public final String getMethodName() {
        switch (kind) {
            case 0:
                break;
            default:
                return "copyAccountToUser";
        }
        return "addOnPermissionsChangeListener";
    }

    @Override
    public final Object invokeOriginal(Object proxy, Method method, Object... args) throws Throwable {
        switch (kind) {
            case 0:
                break;
            default:
                // The arguments are cast to their expected types before forwarding, so a call with
                // a different layout fails before it reaches the original method. The original
                // method's result is discarded in favour of 0.
                IAccountManagerResponse response = (IAccountManagerResponse) args[0];
                Account account = (Account) args[1];
                int userFrom = (int) args[2];
                int userTo = (int) args[3];
                method.invoke(proxy, args);
                return 0;
        }
        Log.d("IPermissionManagerBinde", "skip addOnPermissionsChangeListener");
        return null;
    }
}
