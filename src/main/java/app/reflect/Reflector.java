/*
 * Offers chained reflective calls: each Reflector pairs a class used for method lookup with the
 * object the methods run on. callMethod derives argument classes from the values and tries an
 * exact lookup, then, failing that, a looser match that accepts boxing and nulls. invokeMethod
 * runs the chosen method and wraps its result in a new Reflector for the next call. forName builds
 * one for a class name with the Class object itself as the target, which suits static methods.
 * Reflective failures surface as ReflectionException.
 */
package app.reflect;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

public final class Reflector {
    public final Class<?> type;
    public final Object target;

    public Reflector(Class<?> type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * A method matches when the name and parameter count agree and each argument class, boxed, is
     * assignable to the boxed parameter class; NullArg matches any parameter. For example, an
     * Integer argument matches an int parameter because both box to Integer.
     */
    public static boolean isMatchingMethod(Method method, String name, Class[] paramTypes) {
        if (method.getName().equals(name)) {
            Class[] parameterTypes = method.getParameterTypes();
            if (parameterTypes.length == paramTypes.length) {
                for (int i = 0; i < paramTypes.length; i++) {
                    if (paramTypes[i] != NullArg.class && !boxType(parameterTypes[i]).isAssignableFrom(boxType(paramTypes[i]))) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    public static Reflector invokeMethod(Object target, Method method, Object... args) {
        Throwable e;
        l1: {
            Class returnType;
            Class<Void> voidClass;
            try {
                // Non-public methods, and public methods on non-public classes, are made
                // accessible before invoking.
                if (method != null && (!Modifier.isPublic(method.getModifiers())
                        || !Modifier.isPublic(method.getDeclaringClass().getModifiers())) && !method.isAccessible()) {
                    method.setAccessible(true);
                }
                returnType = method.getReturnType();
                voidClass = void.class;
            } catch (Throwable e1) {
                e = e1;
                break l1;
            }
            Class<Object> objectClass = Object.class;
            try {
                // A void method returns a Reflector on the same target so calls can continue on
                // it; a null result gets Object as its lookup type.
                if (returnType == voidClass) {
                    method.invoke(target, args);
                    return new Reflector(target != null ? target.getClass() : objectClass, target);
                }
                Object result = method.invoke(target, args);
                return new Reflector(result != null ? result.getClass() : objectClass, result);
            } catch (Throwable e1) {
                e = e1;
            }
        }
        throw new ReflectionException(e);
    }

    public static Reflector forName(String className) {
        Class cls;
        try {
            cls = Class.forName(className);
        } catch (Throwable e) {
            throw new ReflectionException(e);
        }
        return new Reflector(cls, cls);
    }

    public static Class<?> boxType(Class<?> type) {
        if (type == null) {
            return null;
        }
        if (type.isPrimitive()) {
            if (boolean.class == type) {
                return Boolean.class;
            }
            if (int.class == type) {
                return Integer.class;
            }
            if (long.class == type) {
                return Long.class;
            }
            if (short.class == type) {
                return Short.class;
            }
            if (byte.class == type) {
                return Byte.class;
            }
            if (double.class == type) {
                return Double.class;
            }
            if (float.class == type) {
                return Float.class;
            }
            if (char.class == type) {
                return Character.class;
            }
            if (void.class == type) {
                type = Void.class;
            }
        }
        return type;
    }

    public final Reflector callMethod(String name, Object... args) {
        Object target = this.target;
        // Lookup uses the runtime classes of the arguments, so getMethod finds only methods
        // declared with exactly those types; a method taking int is not found for an Integer
        // argument and is left to findSimilarMethod.
        Class[] argTypes = new Class[args.length];
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            // null arguments match any parameter type
            argTypes[i] = arg == null ? NullArg.class : arg.getClass();
        }
        try {
            Class cls = type;
            Method method;
            try {
                method = cls.getMethod(name, argTypes);
            } catch (NoSuchMethodException e) {
                // Walks from the type up through each superclass to reach non-public declared
                // methods; running past the top raises NoSuchMethodException, which switches to
                // the looser search.
                while (true) {
                    try {
                        method = cls.getDeclaredMethod(name, argTypes);
                        break;
                    } catch (NoSuchMethodException e1) {
                        cls = cls.getSuperclass();
                        if (cls == null) {
                            throw new NoSuchMethodException();
                        }
                    }
                }
            }
            return invokeMethod(target, method, args);
        } catch (NoSuchMethodException e) {
            try {
                return invokeMethod(target, findSimilarMethod(name, argTypes), args);
            } catch (NoSuchMethodException e1) {
                throw new ReflectionException(e1);
            }
        }
    }

    /**
     * Searches public methods first, then the declared methods of the type and of each superclass,
     * and returns the first match in the order reflection lists them, so when several overloads
     * fit, that order decides which one runs.
     */
    public final Method findSimilarMethod(String name, Class<?>[] paramTypes) throws NoSuchMethodException {
        Class<?> cls = type;
        for (Method method : cls.getMethods()) {
            if (isMatchingMethod(method, name, paramTypes)) {
                return method;
            }
        }
        Class current = cls;
        do {
            for (Method method : current.getDeclaredMethods()) {
                if (isMatchingMethod(method, name, paramTypes)) {
                    return method;
                }
            }
            current = current.getSuperclass();
        } while (current != null);
        throw new NoSuchMethodException("No similar method " + name + " with params " + Arrays.toString(paramTypes) + " could be found on type " + cls + ".");
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Reflector) {
            Object other = ((Reflector) o).target;
            return this.target.equals(other);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return target.hashCode();
    }

    @Override
    public final String toString() {
        return target.toString();
    }

    public Reflector() {
        throw null;
    }

    public static final class NullArg {}
}
