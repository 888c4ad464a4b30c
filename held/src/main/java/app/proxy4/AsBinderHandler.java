/*
 * Interceptor for asBinder that ignores the receiver and arguments and always returns the
 * BinderHolder given to its constructor, so every call yields that same object.
 */
package app.proxy4;

import java.lang.reflect.Method;

import hook.HostContext;

public final class AsBinderHandler extends HostContext {
    public final BinderHolder binder;

    public AsBinderHandler(BinderHolder binderHolder) {
        this.binder = binderHolder;
    }

    @Override
    public final Object invokeOriginal(Object receiver, Method method, Object... args) {
        return this.binder;
    }

    @Override
    public final String getMethodName() {
        return "asBinder";
    }
}
