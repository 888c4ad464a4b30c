/*
 * Wraps either a Class, after forName, or an instance created from it, after construct, so
 * adapters can be built by name at runtime. Every reflective failure is rethrown as the unchecked
 * ReflectException, and equals, hashCode and toString delegate to the wrapped value.
 */
package com.ld.mediation.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 反射辅助类，用于在运行时初始化适配器
 */
public final class Reflector {
    private final Object object;
    private final Class<?> type;

    public static final class ReflectException extends RuntimeException {
        public ReflectException(Throwable throwable) {
            super(throwable);
        }
    }

    private Reflector(Class<?> cls) {
        // When wrapping a class, the wrapped object is the Class itself, so get() returns the
        // Class until construct is called.
        this(cls, (Object) cls);
    }

    private Reflector(Class<?> cls, Object obj) {
        this.type = cls;
        this.object = obj;
    }

    private static Class<?> loadClass(String str) {
        try {
            return Class.forName(str);
        } catch (ClassNotFoundException e) {
            throw new ReflectException(e);
        }
    }

    private static Reflector invokeConstructor(Constructor<?> constructor, Object... constructorArgs) {
        try {
            Class<?> constructorClass = constructor.getDeclaringClass();
            // Access checks are lifted for a non-public constructor, or a public one in a
            // non-public class, so such adapters can still be built.
            if (!Modifier.isPublic(constructor.getModifiers()) || !Modifier.isPublic(constructor.getDeclaringClass().getModifiers())) {
                if (!constructor.isAccessible()) {
                    constructor.setAccessible(true);
                }
            }
            // The new Reflector wraps the created instance, typed as the constructor's declaring
            // class.
            return new Reflector(constructorClass, constructor.newInstance(constructorArgs));
        } catch (Exception e) {
            throw new ReflectException(e);
        }
    }

    public static Reflector forName(String str) {
        return new Reflector(loadClass(str));
    }

    public final Reflector construct(Object... objArr) {
        int length = objArr.length;
        // The array holds only nulls, so the direct lookup can match only when there are no
        // arguments, finding the no-argument constructor. With arguments, the lookup throws and
        // the fallback below chooses the constructor.
        Class[] clsArr = new Class[length];
        try {
            return invokeConstructor(this.type.getDeclaredConstructor(clsArr), objArr);
        } catch (NoSuchMethodException e) {
            List arrayList = new ArrayList();
            for (Constructor constructor : this.type.getDeclaredConstructors()) {
                // Candidates are chosen by parameter count alone; the arguments' runtime classes
                // are not compared against parameter types.
                if (constructor.getParameterTypes().length == length) {
                    arrayList.add(constructor);
                }
            }
            if (arrayList.isEmpty()) {
                throw new ReflectException(e);
            }
            // 参数类型更具体的构造方法排在前面
            Collections.sort(arrayList, new Comparator<Constructor>() {
                @Override
                public int compare(Constructor first, Constructor second) {
                    Class[] firstTypes = first.getParameterTypes();
                    Class[] secondTypes = second.getParameterTypes();
                    for (int index = 0; index < firstTypes.length; index++) {
                        if (!firstTypes[index].equals(secondTypes[index])) {
                            // At the first differing parameter, the constructor whose boxed type
                            // can accept the other's sorts later. Example: (Object) against
                            // (String): Object accepts String, so 1 is returned and (String) comes
                            // first.
                            if (box(firstTypes[index]).isAssignableFrom(box(secondTypes[index]))) {
                                return 1;
                            }
                            return -1;
                        }
                    }
                    return 0;
                }
            });
            // The first constructor after sorting is called with the given arguments.
            return invokeConstructor((Constructor) arrayList.get(0), objArr);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof Reflector) && this.object.equals(((Reflector) obj).object);
    }

    /**
     * Maps each primitive class to its wrapper, for example int.class to Integer.class, so the
     * comparison above can relate primitive and boxed parameters. Null and non-primitive classes
     * are returned unchanged.
     */
    public static Class box(Class clzs) {
        Class resultClass = clzs;
        if (clzs != null) {
            if (clzs.isPrimitive()) {
                if (Boolean.TYPE == clzs) {
                    resultClass = Boolean.class;
                } else if (Integer.TYPE == clzs) {
                    resultClass = Integer.class;
                } else if (Long.TYPE == clzs) {
                    resultClass = Long.class;
                } else if (Short.TYPE == clzs) {
                    resultClass = Short.class;
                } else if (Byte.TYPE == clzs) {
                    resultClass = Byte.class;
                } else if (Double.TYPE == clzs) {
                    resultClass = Double.class;
                } else if (Float.TYPE == clzs) {
                    resultClass = Float.class;
                } else if (Character.TYPE == clzs) {
                    resultClass = Character.class;
                } else if (Void.TYPE == clzs) {
                    resultClass = Void.class;
                }
            }
        }
        return resultClass;
    }

    /**
     * Unchecked cast: a wrong T only fails when the caller uses the result.
     */
    public final <T> T get() {
        return (T) this.object;
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final String toString() {
        return this.object.toString();
    }
}
