/*
 * Pairs a component name with the binder it publishes, wrapping local binders whose interface
 * descriptor appears in a static delegate table so that callers receive a BinderWrapper instead.
 */
package server.binder;

import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;

import java.util.HashMap;

import me.kang.virtual.ipc.server.delegate.BinderDelegate;

import app.ipc.ServiceBinderBase;

import wrapper.BinderWrapper;

public final class ComponentBinder extends ServiceBinderBase {

    /**
     * Only a key's presence matters here; the delegate object is not passed to the wrapper.
     */
    public static final HashMap delegates = new HashMap<>();
    static {
        delegates.put("android.accounts.IAccountAuthenticator", new AccountAuthenticatorDelegate());
    }

    public final ComponentName component;
    public final IBinder binder;

    public ComponentBinder(ComponentName component, IBinder binder) {
        this.component = component;
        // Wrap local binders whose interface has a registered delegate
        if (binder instanceof Binder) {
            BinderDelegate delegate = (BinderDelegate) delegates.get(((Binder) binder).getInterfaceDescriptor());
            if (delegate != null) {
                binder = new BinderWrapper((Binder) binder);
            }
        }
        this.binder = binder;
    }

    @Override
    public final IBinder getBinder() {
        return this.binder;
    }

    @Override
    public final ComponentName getComponent() {
        return this.component;
    }
}
