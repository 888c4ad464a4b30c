/*
 * Dispatches every call made on a HookContext proxy by looking up an interceptor by method name.
 * When hooking, interception and that interceptor are all enabled and beforeInvoke agrees, it runs
 * the interceptor's original call and result transform; otherwise it calls the target's method
 * reflectively. The shared VirtualCore instance that holds both switches is created on first use.
 */
package hook;

import app.virtual.VirtualCore;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Interceptor Handler 拦截处理器
 */
public final class InterceptHandler implements InvocationHandler {

    public final HookContext owner;

    public InterceptHandler(HookContext hookContext) {
        this.owner = hookContext;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        final String methodName = method.getName();
        // 拦截处理器
        HostContext interceptor = owner.interceptors.get(methodName);

        // Lazily created shared instance
        VirtualCore core = VirtualCore.instance;
        // Double-checked creation under the VirtualCore class lock, so concurrent first calls end
        // up sharing one instance.
        if (core == null) {
            synchronized (VirtualCore.class) {
                core = VirtualCore.instance;
                if (core == null) {
                    core = new VirtualCore();
                    VirtualCore.instance = core;
                }
            }
        }
        final boolean enabled = core.hookEnabled;
        // A null or disabled interceptor, or either core switch turned off, sends the call
        // straight to the target.
        final boolean envBlock = enabled && core.interceptEnabled && (interceptor != null && interceptor.isEnabled());

        boolean needLog = envBlock && (interceptor != null);

        if (needLog) {
            try {
                String argStr = Arrays.toString(args);
                argStr = argStr.substring(1, argStr.length() - 1);
            } catch (Throwable e) {
                e.getMessage();
            }
        }

        Throwable exception = null;
        Object invoke = null;
        Object stubInvoke = null;
        try {
            // 是否需要模拟方法
            if (envBlock && interceptor.beforeInvoke(owner.target, method, args)) {
                invoke = interceptor.invokeOriginal(owner.target, method, args);
                // 通过模拟返回值
                stubInvoke = interceptor.transformResult(invoke);
            } else {
                // 直接调用原来的方法
                stubInvoke = method.invoke(owner.target, args);
            }
        } catch (Throwable e) {
            exception = e;
            // Unwrapping the reflection wrapper lets callers of the proxy see the exception the
            // target actually threw, such as an IllegalStateException rather than an
            // InvocationTargetException.
            if (exception instanceof InvocationTargetException && ((InvocationTargetException) exception).getTargetException() != null) {
                exception = ((InvocationTargetException) exception).getTargetException();
            }
            if (needLog) {
                if (exception == null) {
                    if (!method.getReturnType().equals(void.class)) {
                        String.valueOf(invoke);
                    }
                } else {
                    exception.toString();
                }
            }
            throw exception;
        }
        if (needLog && !method.getReturnType().equals(void.class)) {
            String.valueOf(stubInvoke);
        }
        return stubInvoke;
    }
}
