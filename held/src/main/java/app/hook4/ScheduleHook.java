/*
 * Interceptor whose hookType selects schedule (0) or removeAccountAsUser (any other value).
 * schedule sends the JobInfo to the job service from JobServiceHolder under the value from
 * s_2.s().f() and throws on a remote failure. removeAccountAsUser uses the same forwarding as the
 * removeAccount branch of CancelAllHook: the first three arguments go to
 * AccountManagerProxy.removeAccount and 0 is returned.
 */
package app.hook4;

import app.compat.AccountManagerProxy;

import android.accounts.Account;
import android.accounts.IAccountManagerResponse;
import android.app.job.JobInfo;
import android.os.Handler;
import android.os.RemoteException;

import androidx.work.s_2;

import app.job.JobServiceHolder;
import app.util2.DeviceInfo;

import java.lang.reflect.Method;

import me.kang.virtual.ipc.server.IJobService;

import hook.HostContext;

import vm.VMController;

public final class ScheduleHook extends HostContext {
    public final int hookType;

    public ScheduleHook(int hookType) {
        this.hookType = hookType;
    }

    @Override
    public final Object invokeOriginal(Object receiver, Method method, Object... args) {
        switch (this.hookType) {
            case 0:
                JobInfo jobInfo = (JobInfo) args[0];
                JobServiceHolder jobServiceHolder = JobServiceHolder.INSTANCE;
                try {
                    IJobService jobService = jobServiceHolder.getJobService();
                    VMController vmController = VMController.INSTANCE;
                    // The service's return value is passed back unchanged as the result of the
                    // hooked schedule call.
                    return jobService.schedule(s_2.s().f(), jobInfo);
                } catch (RemoteException e) {
                    Handler handler = DeviceInfo.mainHandler;
                    throw com.anythink.expressad.foundation.f.a.b_2.c(e, "transact remote server failed", e);
                }
            default:
                IAccountManagerResponse iAccountManagerResponse = (IAccountManagerResponse) args[0];
                Account account = (Account) args[1];
                boolean booleanValue = (Boolean) args[2];
                // Only args[0] to args[2] are read; any argument after them is ignored.
                AccountManagerProxy.INSTANCE.removeAccount(iAccountManagerResponse, account, booleanValue);
                return 0;
        }
    }

    @Override
    public final String getMethodName() {
        switch (this.hookType) {
            case 0:
                return "schedule";
            default:
                return "removeAccountAsUser";
        }
    }
}
