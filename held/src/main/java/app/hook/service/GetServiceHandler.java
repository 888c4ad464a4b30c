package app.hook.service;

import java.lang.reflect.Method;

import app.inject.ServiceRegistry;

import lombok.SneakyThrows;

import ok.BinderHolder;

import pk.MethodHook;

/**
 * Serves getService from ServiceRegistry when the name is registered. Otherwise it calls through
 * to the real method with the same arguments.
 */
public final class GetServiceHandler extends MethodHook {
    public GetServiceHandler(String methodName) {
        super(methodName);
    }

    @Override // pk.MethodHook
    @SneakyThrows
    public final Object invoke(Object receiver, Method method, Object... args) {
        // The first argument is taken as the service name. The call fails if args is empty or not
        // a String.
        String name = (String) args[0];
        BinderHolder service = ServiceRegistry.lookup(name);
        if (service == null) {
            return method.invoke(receiver, args);
        }
        return service;
    }
}
