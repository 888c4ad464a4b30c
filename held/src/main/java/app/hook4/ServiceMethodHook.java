/*
 * Interceptor with three roles chosen by hookType: 0 serves getPendingJob, 1 serves
 * checkUidPermission and 2 serves hasFeatures. Type 1 acts in beforeInvoke, logging the incoming
 * uid and, when it equals the value from s_2.s().f(), replacing it in the argument array with the
 * host uid. Types 0 and 2 replace the call in invokeOriginal by forwarding to the job service or
 * the account service. Every other pairing of type and phase falls through to the HostContext
 * defaults.
 */
package app.hook4;

import app.compat.AccountManagerProxy;
import app.locator.ServiceLocator;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountManagerResponse;
import android.os.Handler;
import android.os.RemoteException;

import androidx.datastore.preferences.protobuf.h_2;
import androidx.work.s_2;

import app.job.JobServiceHolder;
import app.util2.DeviceInfo;
import app.virtual.HostContextProviderImpl;
import app.virtual.Logger2;

import java.lang.reflect.Method;

import me.kang.virtual.ipc.server.IJobService;
import me.kang.virtual.os.VUserHandle;
import me.kang.vm.interfaces.HostContextProvider;
import me.kang.vm.interfaces.LogService;

import hook.HostContext;

import vm.VMController;

public final class ServiceMethodHook extends HostContext {
    // selects which hooked method this handler serves, see getMethodName()
    public final int hookType;

    public ServiceMethodHook(int hookType) {
        this.hookType = hookType;
    }

    @Override
    public boolean beforeInvoke(Object receiver, Method method, Object... args) {
        switch (this.hookType) {
            // The uid is expected at args[1]; a non-Integer there is logged as an error and left
            // as it is.
            case 1:
                Object uidArg = args[1];
                if (uidArg instanceof Integer) {
                    int intValue = (Integer) uidArg;
                    VMController vmController = VMController.INSTANCE;
                    int vuid = s_2.s().f();
                    LogService logService = (LogService) ServiceLocator.get(LogService.class);
                    String message = h_2.c(intValue, vuid, "method:checkUidPermission, uid:", ", vuid:");
                    Logger2 logger2 = (Logger2) logService;
                    Logger2.logWarn("permissionmgr", message);
                    // the virtual uid is swapped for the host uid
                    if (intValue == vuid) {
                        // Writing into args changes the argument array itself, so later use of
                        // this array sees the host uid; a uid that differs, e.g. 10060 against
                        // 10057, stays as given.
                        args[1] = ((HostContextProviderImpl) (HostContextProvider) ServiceLocator.get(HostContextProvider.class)).hostUid;
                    }
                } else {
                    Logger2 logger22 = (Logger2) ((LogService) ServiceLocator.get(LogService.class));
                    Logger2.logError("permissionmgr", "method:checkUidPermission, index:1, not instance of integer", null);
                }
                // true is returned on both paths, including when args[1] was not an Integer.
                return true;
            default:
                return super.beforeInvoke(receiver, method, args);
        }
    }

    @Override
    public Object invokeOriginal(Object receiver, Method method, Object... args) {
        switch (this.hookType) {
            case 0:
                // args[0] is unboxed as the job id; a null or non-Integer value fails here before
                // any remote call.
                int intValue = (Integer) args[0];
                JobServiceHolder jobServiceHolder = JobServiceHolder.INSTANCE;
                try {
                    IJobService jobService = jobServiceHolder.getJobService();
                    VMController vmController = VMController.INSTANCE;
                    return jobService.getPendingJob(s_2.s().f(), intValue);
                } catch (RemoteException e) {
                    Handler handler = DeviceInfo.mainHandler;
                    throw com.anythink.expressad.foundation.f.a.b_2.c(e, "transact remote server failed", e);
                }
            case 2:
                IAccountManagerResponse iAccountManagerResponse = (IAccountManagerResponse) args[0];
                Account account = (Account) args[1];
                String[] features = (String[]) args[2];
                AccountManagerProxy accountManagerProxy = AccountManagerProxy.INSTANCE;
                try {
                    // The service receives the response object itself, and the method returns 0
                    // whether the call succeeds or fails.
                    accountManagerProxy.getService().hasFeatures(VUserHandle.myUserId(), iAccountManagerResponse, account, features);
                    return 0;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    // On failure the caller's response gets ERROR_CODE_REMOTE_EXCEPTION with the
                    // exception message; a null response skips this, and an error while reporting
                    // is only printed.
                    if (iAccountManagerResponse != null) {
                        try {
                            iAccountManagerResponse.onError(AccountManager.ERROR_CODE_REMOTE_EXCEPTION, e.getMessage());
                        } catch (RemoteException e2) {
                            e2.printStackTrace();
                        }
                    }
                    return 0;
                }
            default:
                return super.invokeOriginal(receiver, method, args);
        }
    }

    @Override
    public final String getMethodName() {
        switch (this.hookType) {
            case 0:
                return "getPendingJob";
            case 1:
                return "checkUidPermission";
            default:
                return "hasFeatures";
        }
    }
}
