package hook;

import app.hook5.MethodHook;

import java.lang.reflect.Method;

public final class StaticMethodInterceptor extends MethodHook {


    public final Method method;

    /**
     * The wrapped method must be static and accept (Object, Method, Object[]), since it is invoked
     * with a null receiver.
     */
    public StaticMethodInterceptor(Method method) {
        super(method.getName());
        this.method = method;
    }

    // Forwards the call to the static method as (thisObject, method, args)
    @Override
    public final Object call(Object thisObject, Method method, Object... args) throws Throwable {
        return this.method.invoke(null, thisObject, method, args);
    }
}
