/*
 * Installs the URI grants hook: onBindMethods registers two handlers built in mode 0, and inject
 * puts the hook context's proxy into the URI grants manager singleton and registers the base
 * interface's binder under a service name.
 */
package hooks.services;

import android.os.IInterface;

import boxenv.XRefObject;

import mirror.android.app.UriGrantsManager;
import mirror.android.util.Singleton;

import hookcore.BaseHook;
import hookcore.HookContext;

import servicehook.BinderHolder;

public final class UriGrantsHook extends BaseHook {

    public UriGrantsHook(HookContext hookContext) {
        super(hookContext);
    }

    @Override
    public final boolean isEnvBad() {
        return false;
    }

    @Override
    public final void onBindMethods() {
        HookContext hc = this.hookContext;
        hc.addHandler(new UriPermissionHandler(this));
        hc.addHandler(new AccountManagerHandler(this));
    }

    @Override
    public final void inject() {
        // Put the proxy into the singleton and register the binder under "uri_grants"
        Object o = UriGrantsManager.IUriGrantsManagerSingleton.get();
        XRefObject<Object> mInstance = Singleton.mInstance;
        HookContext hc = hookContext;
        // When mInstance is null the singleton is left untouched, but the binder is still attached
        // and registered.
        if (mInstance != null) {
            mInstance.set(o, hc.proxyInterface);
        }
        BinderHolder binderHolder = new BinderHolder((IInterface) hc.baseInterface);
        binderHolder.attach(hc);
        binderHolder.register("uri_grants");
    }
}
