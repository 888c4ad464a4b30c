/*
 * Interceptor for two methods chosen by hookType: 0 serves enqueue and any other value serves
 * invalidateAuthToken. enqueue rewrites the work item through IntentUtils.redirectWorkItem with
 * the current process name, wraps it in RemoteJobWorkItem and sends it with the job info to the
 * job service, returning the service's result. invalidateAuthToken forwards the account type and
 * token, with VUserHandle.myUserId(), to the account service from AccountManagerProxy.
 */
package app.hook4;

import app.compat.AccountManagerProxy;
import app.compat.IntentUtils;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.os.Handler;
import android.os.RemoteException;

import androidx.work.s_2;

import app.job.JobServiceHolder;
import app.packer.DexUtils;
import app.util2.DeviceInfo;

import java.lang.reflect.Method;

import me.kang.virtual.ipc.server.IJobService;
import me.kang.virtual.os.VUserHandle;
import me.kang.virtual.remote.RemoteJobWorkItem;

import hook.HostContext;

import vm.VMController;

public final class EnqueueOrInvalidateHook extends HostContext {
    public final int hookType;

    public EnqueueOrInvalidateHook(int hookType) {
        this.hookType = hookType;
    }

    @Override
    public final Object invokeOriginal(Object receiver, Method method, Object... args) {
        switch (this.hookType) {
            case 0:
                JobInfo jobInfo = (JobInfo) args[0];
                JobWorkItem workItem = IntentUtils.redirectWorkItem((JobWorkItem) args[1], HostContext.getProcessName());
                JobServiceHolder jobServiceHolder = JobServiceHolder.INSTANCE;
                int result;
                // -1 is returned without any remote call when the redirected item is null or
                // DexUtils.isAndroid8() is false.
                if (workItem == null || !DexUtils.isAndroid8()) {
                    result = -1;
                } else {
                    try {
                        IJobService jobService = jobServiceHolder.getJobService();
                        VMController vmController = VMController.INSTANCE;
                        result = jobService.enqueue(s_2.s().f(), jobInfo, new RemoteJobWorkItem(workItem));
                    } catch (RemoteException e) {
                        Handler handler = DeviceInfo.mainHandler;
                        throw com.anythink.expressad.foundation.f.a.b_2.c(e, "transact remote server failed", e);
                    }
                }
                return result;
            default:
                String accountType = (String) args[0];
                String authToken = (String) args[1];
                AccountManagerProxy accountManagerProxy = AccountManagerProxy.INSTANCE;
                try {
                    accountManagerProxy.getService().invalidateAuthToken(VUserHandle.myUserId(), accountType, authToken);
                    return 0;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return 0;
                }
        }
    }

    @Override
    public final String getMethodName() {
        switch (this.hookType) {
            case 0:
                return "enqueue";
            default:
                return "invalidateAuthToken";
        }
    }
}
