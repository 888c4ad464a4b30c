/*
 * One hook class serves two methods, chosen by kind: kind 0 targets checkDeviceIdentifierAccess,
 * and any other kind targets confirmCredentialsAsUser. For kind 0, enabling follows
 * HostContext.isHookActive, and beforeInvoke replaces an Integer argument that equals the host uid
 * with the uid of the VirtualCore found through ServiceLocator. For kind 1, invokeOriginal sends
 * the call to the AccountManagerProxy remote instead of the original method. Everything else
 * defers to HostContext.
 */
package me.kang.virtual.hook.proxies.pm;

import app.compat.AccountManagerProxy;
import app.compat.ParcelUtils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.work.s_2;

import java.lang.reflect.Method;

import me.kang.virtual.os.VUserHandle;
import me.kang.vm.interfaces.HostContextProvider;

import hook.HostContext;

import vm.VMController;

import app.virtual.VirtualCore;

import nn.ServiceLocator;

public final class AccountAccessProxy extends HostContext {
    /**
     * Kind is fixed at construction. 0 selects the device-identifier hook, and 1 selects the
     * credential hook, whose invokeOriginal is replaced.
     */
    public final int kind;

    public AccountAccessProxy(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean isEnabled() {
        switch (kind) {
            case 0:
                break;
            default:
                return super.isEnabled();
        }
        return HostContext.isHookActive();
    }

    @Override
    public final String getMethodName() {
        switch (kind) {
            case 0:
                break;
            default:
                return "confirmCredentialsAsUser";
        }
        return "checkDeviceIdentifierAccess";
    }

    @Override
    public boolean beforeInvoke(Object proxy, Method method, Object... args) {
        switch (kind) {
            case 0:
                s_2.p(args);
                // The last Integer argument is taken as the caller id. A result of -1 means there
                // is no Integer argument, so nothing is swapped but the call still proceeds.
                int index = ParcelUtils.lastIndexOfClass(args, Integer.class);
                if (index != -1) {
                    int pid = (int) args[index];
                    VMController controller = VMController.INSTANCE;
                    // swap the host uid for the virtual app's uid
                    if (pid == s_2.s().getHostUid()) {
                        args[index] = ((VirtualCore) ServiceLocator.get(HostContextProvider.class)).uid;
                    }
                }
                return true;
            default:
                break;
        }
        return super.beforeInvoke(proxy, method, args);
    }

    @Override
    public Object invokeOriginal(Object proxy, Method method, Object... args) {
        switch (kind) {
            case 1:
                break;
            default:
                return super.invokeOriginal(proxy, method, args);
        }
        // The four arguments are read by position and cast: the response, the account, the options
        // bundle, and whether an activity launch is expected. A call with a different layout fails
        // at these casts.
        IAccountManagerResponse response = (IAccountManagerResponse) args[0];
        Account account = (Account) args[1];
        Bundle bundle = (Bundle) args[2];
        boolean expectActivityLaunch = (boolean) args[3];
        AccountManagerProxy accountManager = AccountManagerProxy.INSTANCE;
        // The call goes to the AccountManagerProxy remote under the virtual user id, not the
        // original method; a RemoteException is printed and reported to the response, and 0 is
        // returned either way.
        try {
            accountManager.getRemote().xoxo(VUserHandle.myUserId(), response, account, bundle, expectActivityLaunch);
        } catch (RemoteException e) {
            e.printStackTrace();
            if (response != null) {
                try {
                    response.onError(AccountManager.ERROR_CODE_REMOTE_EXCEPTION, e.getMessage());
                } catch (RemoteException ignored) {
                }
            }
        }
        return 0;
    }
}
