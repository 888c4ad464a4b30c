/*
 * Turns every call on a dynamic proxy into a MethodEvent, hands it to Tracker.dispatch and returns
 * the dispatch result. For calls classed as transactions, a null result with a primitive return
 * type is swapped for that type's zero value, so unboxing by the caller cannot throw.
 */
package com.qiyukf;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

class ProxyInvocationHandler implements InvocationHandler {

    public ProxyInvocationHandler() {}

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        boolean isVoid = method.getReturnType().equals(Void.TYPE) || method.getReturnType().equals(Void.class);
        // For example, a method returning int counts as a transaction. A method returning void,
        // TransactionFuture or Object does not, since Object.isAssignableFrom(TransactionFuture)
        // is true.
        boolean isTransaction = !isVoid && !method.getReturnType().isAssignableFrom(TransactionFuture.class);

        int methodId = 0;
        // Only non-transaction calls read the method id from MethodValueAnnotation; transaction
        // calls, and calls without the annotation, keep 0.
        if (!isTransaction) {
            MethodValueAnnotation annotation = method.getAnnotation(MethodValueAnnotation.class);
            if (annotation != null) {
                methodId = annotation.value();
            }
        }

        MethodEvent event = new MethodEvent();
        event.setArgs(args).setMethod(method).setNeedsResult(isTransaction).setMethodId(methodId).generateId().setVoid(isVoid);
        Object ret = Tracker.dispatch(event);
        if (isTransaction) {
            // For example, an int method whose dispatch returned null yields the boxed value 0
            // here.
            return DefaultValues.orDefault(method.getReturnType(), ret);
        } else {
            return ret;
        }
    }

    public static class DefaultValues {

        /**
         * Boxed zero or false for each of the eight primitive types; wrapper and reference types
         * are not keys.
         */
        private static final Map<Class, Object> DEFAULTS = new HashMap<Class, Object>(7) {
            {
                put(int.class, (int) 0);
                put(long.class, (long) 0);
                put(boolean.class, false);
                put(byte.class, (byte) 0);
                put(float.class, (float) 0);
                put(double.class, (double) 0);
                put(char.class, '\0');
                put(short.class, (short) 0);
            }
        };

        public static Object orDefault(Class type, Object value) {
            if (value != null) {
                return value;
            }
            // Reference types, and wrapper types such as Integer.class, fall through here and get
            // null back.
            if (!DEFAULTS.containsKey(type)) {
                return value;
            }
            return DEFAULTS.get(type);
        }

    }

}
