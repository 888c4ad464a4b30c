/*
 * Handles one intercepted call chosen by mode, and getMethodName reports the matching method name.
 * Mode 0 rewrites a String package argument to the host package and forwards the call, mode 1
 * answers an empty string without calling through, and any other mode unpacks the auth token
 * arguments and sends them to the account manager service with the virtual user id. Any throwable,
 * including failures from the forwarded call, is rethrown unchecked.
 */
package hooks.services;

import accounts.AccountManagerProxy;

import android.accounts.Account;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;

import java.lang.reflect.Method;

import app.virtual.Logger2;

import me.kang.virtual.os.VUserHandle;
import me.kang.vm.interfaces.LogService;

import hookcore.BaseHook;
import hookcore.HostContext;

import locator.ServiceLocator;

public final class AccountManagerHandler extends HostContext {

    @Override
    public final Object call(Object obj, Method method, Object... objArr) {
        try {
            switch (mode) {
                case 0:
                    // Report the host package as the owner
                    if (objArr != null && objArr.length > 2 && (objArr[2] instanceof String)) {
                        objArr[2] = BaseHook.getContext().getPackageName();
                        ((Logger2) ServiceLocator.get(LogService.class)).log("UriGran", "grantUriPermissionFromOwner: replace packageName:" + objArr[2]);
                    }
                    return method.invoke(obj, objArr);
                case 1:
                    return "";
                default: {
                    // Arguments are read by position (response, account, token type, two flags,
                    // options), so a call with fewer than six fails here and is rethrown.
                    IAccountManagerResponse response = (IAccountManagerResponse) objArr[0];
                    Account account = (Account) objArr[1];
                    String authTokenType = (String) objArr[2];
                    boolean notifyOnAuthFailure = ((Boolean) objArr[3]).booleanValue();
                    boolean expectActivityLaunch = ((Boolean) objArr[4]).booleanValue();
                    Bundle options = (Bundle) objArr[5];
                    AccountManagerProxy accountManager = AccountManagerProxy.INSTANCE;
                    try {
                        // A RemoteException is only printed, and the call still returns 0.
                        accountManager.getService().getAuthToken(VUserHandle.myUserId(), response, account, authTokenType, notifyOnAuthFailure, expectActivityLaunch, options);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    return 0;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String getMethodName() {
        switch (mode) {
            case 0:
                return "grantUriPermissionFromOwner";
            case 1:
                return "getProfileOwnerName";
            default:
                return "getAuthToken";
        }
    }

    public final int mode;

    /**
     * The hook argument is not kept; this constructor always selects mode 0.
     */
    public AccountManagerHandler(UriGrantsHook uriGrantsHook) {
        mode = 0;
    }

    public AccountManagerHandler(int mode) {
        this.mode = mode;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op, so a checked exception escapes without a throws
        // clause.
        throw (T) thrown;
    }
}
