/*
 * Registers one ProxyHook for the "requestBufferForProcess" method into the inherited methodHooks
 * registry when the base class binds its hooks.
 */
package app.hook2;

import boxenv.XRefStaticMethod;

import app.hook5.ProxyHook;
import app.proxy4.AbstractHook;

public final class RequestBufferHook extends AbstractHook {

    @Override
    public final void onBindHooks() {
        ProxyHook hook = new ProxyHook("requestBufferForProcess");
        // 注册Hook
        methodHooks.addHook(hook);
    }

    public RequestBufferHook(XRefStaticMethod xref, String app) {
        super(xref, app);
    }
}
