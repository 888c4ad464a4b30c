/*
 * Interceptor whose hookType picks one of two methods: 0 handles cancelAll and any other value
 * handles removeAccount, as getMethodName reports. For cancelAll the call goes to the job service
 * from JobServiceHolder with the value from s_2.s().f(); for removeAccount the first three
 * arguments are passed to AccountManagerProxy. Both branches return 0.
 */
package app.hook4;

import app.compat.AccountManagerProxy;

import android.accounts.Account;
import android.accounts.IAccountManagerResponse;
import android.os.RemoteException;

import androidx.work.s_2;

import app.job.JobServiceHolder;

import java.lang.reflect.Method;

import me.kang.virtual.ipc.server.IJobService;

import hook.HostContext;

import vm.VMController;

public final class CancelAllHook extends HostContext {
    public final int hookType;

    public CancelAllHook(int hookType) {
        this.hookType = hookType;
    }

    @Override
    public final Object invokeOriginal(Object receiver, Method method, Object... args) {
        switch (this.hookType) {
            case 0:
                JobServiceHolder jobServiceHolder = JobServiceHolder.INSTANCE;
                try {
                    IJobService jobService = jobServiceHolder.getJobService();
                    VMController vmController = VMController.INSTANCE;
                    jobService.cancelAll(s_2.s().f());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return 0;
            default:
                // The arguments are cast by position, so the call must pass response, account and
                // a Boolean in that order; a null third argument fails on unboxing.
                IAccountManagerResponse iAccountManagerResponse = (IAccountManagerResponse) args[0];
                Account account = (Account) args[1];
                boolean booleanValue = (Boolean) args[2];
                AccountManagerProxy.INSTANCE.removeAccount(iAccountManagerResponse, account, booleanValue);
                return 0;
        }
    }

    @Override
    public final String getMethodName() {
        switch (this.hookType) {
            case 0:
                return "cancelAll";
            default:
                return "removeAccount";
        }
    }
}
