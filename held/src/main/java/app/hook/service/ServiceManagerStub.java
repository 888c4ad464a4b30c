package app.hook.service;

import android.os.IInterface;

import mirror.android.os.ServiceManager;

import nk.BaseHook;
import nk.HookContext;

/**
 * Replaces the process-wide service manager with this proxy, so getService and checkService calls
 * go through ServiceRegistry first.
 */
public final class ServiceManagerStub extends BaseHook {
    public ServiceManagerStub(HookContext hookContext) {
        super(hookContext);
    }

    @Override // nk.BaseHook
    public final void installHooks() {
        HookContext hookContext = this.hookContext;
        hookContext.addHook(new GetServiceHandler("getService"));
        hookContext.addHook(new CheckServiceHandler("checkService"));
    }

    @Override // nk.BaseHook
    public final void inject() {
        ServiceManager.sServiceManager.set((IInterface) this.hookContext.binder);
    }

    // True when the installed service manager is no longer this proxy.
    @Override // nk.BaseHook
    public final boolean isInjectionLost() {
        // This is a reference comparison, so any other object installed later counts as lost
        // injection.
        return ServiceManager.sServiceManager.get() != this.hookContext.binder;
    }
}
