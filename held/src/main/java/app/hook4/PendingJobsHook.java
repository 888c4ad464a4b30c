/*
 * Interceptor whose hookType selects getAllPendingJobs (0) or peekAuthToken (any other value). The
 * first asks the job service for all pending jobs under the value from s_2.s().f() and returns the
 * list as ParcelUtils.wrapList produces it; the second returns what the account service gives for
 * the account and token type under VUserHandle.myUserId(). Both branches throw on a
 * RemoteException instead of returning a default value.
 */
package app.hook4;

import app.applist.ParcelUtils;
import app.compat.AccountManagerProxy;

import android.accounts.Account;
import android.os.Handler;
import android.os.RemoteException;

import androidx.work.s_2;

import app.job.JobServiceHolder;
import app.util2.DeviceInfo;

import java.lang.reflect.Method;

import me.kang.virtual.ipc.server.IJobService;
import me.kang.virtual.os.VUserHandle;

import hook.HostContext;

import vm.VMController;

public final class PendingJobsHook extends HostContext {
    public final int hookType;

    public PendingJobsHook(int hookType) {
        this.hookType = hookType;
    }

    @Override // hook.HostContext
    public final Object invokeOriginal(Object receiver, Method method, Object... args) {
        switch (this.hookType) {
            case 0:
                JobServiceHolder jobServiceHolder = JobServiceHolder.INSTANCE;
                try {
                    IJobService jobService = jobServiceHolder.getJobService();
                    VMController vmController = VMController.INSTANCE;
                    return ParcelUtils.wrapList(jobService.getAllPendingJobs(s_2.s().f()));
                } catch (RemoteException e) {
                    Handler handler = DeviceInfo.mainHandler;
                    throw com.anythink.expressad.foundation.f.a.b_2.c(e, "transact remote server failed", e);
                }
            default:
                // args[0] must be an Account and args[1] a String; other types fail the casts with
                // ClassCastException before any remote call.
                Account account = (Account) args[0];
                String authTokenType = (String) args[1];
                AccountManagerProxy accountManagerProxy = AccountManagerProxy.INSTANCE;
                try {
                    // The user id comes from VUserHandle.myUserId() in the calling process, not
                    // from the arguments.
                    return accountManagerProxy.getService().peekAuthToken(VUserHandle.myUserId(), account, authTokenType);
                } catch (RemoteException e) {
                    Handler handler = DeviceInfo.mainHandler;
                    throw com.anythink.expressad.foundation.f.a.b_2.c(e, "transact remote server failed", e);
                }
        }
    }

    @Override
    public final String getMethodName() {
        switch (this.hookType) {
            case 0:
                return "getAllPendingJobs";
            default:
                return "peekAuthToken";
        }
    }
}
