/*
 * Hook group that, when installHooks runs, registers its interceptors on the inherited
 * hookContext: type-0 handlers for schedule, getAllPendingJobs, cancelAll and getPendingJob, plus
 * MultiMethodProxyHandler(1).
 */
package app.hook4;

import app.packer.DexUtils;
import app.proxy3.MultiMethodProxyHandler;
import app.proxy4.AbstractHook;

import boxenv.XRefStaticMethod;

import hook.HookContext;

public final class ServiceHookInstaller extends AbstractHook {
    public ServiceHookInstaller(XRefStaticMethod xRefStaticMethod, String name) {
        super(xRefStaticMethod, name);
    }

    @Override
    public final void installHooks() {
        HookContext hookContext = this.hookContext;
        hookContext.addInterceptor(new ScheduleHook(0));
        hookContext.addInterceptor(new PendingJobsHook(0));
        hookContext.addInterceptor(new CancelAllHook(0));
        hookContext.addInterceptor(new MultiMethodProxyHandler(1));
        hookContext.addInterceptor(new ServiceMethodHook(0));
        // enqueue is registered only when DexUtils.isAndroid8() is true, the same check
        // EnqueueOrInvalidateHook repeats before calling the service.
        if (DexUtils.isAndroid8()) {
            hookContext.addInterceptor(new EnqueueOrInvalidateHook(0));
        }
    }
}
