package app.hook.service;

import java.lang.reflect.Method;

import app.inject.ServiceRegistry;

import lombok.SneakyThrows;

import ok.BinderHolder;

import pk.MethodHook;

/**
 * Same lookup as getService, applied to checkService. A registered name returns the registry
 * entry, and any other name reaches the real method.
 */
public final class CheckServiceHandler extends MethodHook {
    public CheckServiceHandler(String methodName) {
        super(methodName);
    }

    @Override // pk.MethodHook
    @SneakyThrows
    public final Object invoke(Object receiver, Method method, Object... args) {
        String name = (String) args[0];
        BinderHolder service = ServiceRegistry.lookup(name);
        if (service == null) {
            return method.invoke(receiver, args);
        }
        return service;
    }
}
