/*
 * Binds three context hub method names on the hook context, each given its own value: 0, null and
 * an empty int array.
 */
package hooks.contexthub;

import boxenv.XRefStaticMethod;

import servicehook.AbstractHook;

import handlers.ContextHubParam;

import hookcore.HookContext;

public final class ContextHubHook extends AbstractHook {

    public ContextHubHook(XRefStaticMethod method, String name) {
        super(method, name);
    }

    @Override
    public final void onBindMethods() {
        HookContext hc = this.hookContext;
        hc.addHandler(new ContextHubParam("registerCallback", 0));
        // The cast selects the Object overload for null.
        hc.addHandler(new ContextHubParam("getContextHubInfo", (Object) null));
        hc.addHandler(new ContextHubParam("getContextHubHandles", new int[0]));
    }

}
