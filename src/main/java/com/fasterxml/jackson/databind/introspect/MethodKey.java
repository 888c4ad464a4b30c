/*
 * Identifies a method or constructor by its name and exact parameter types; constructors all share
 * the empty name. hashCode mixes only the name with the argument count, so overloads with the same
 * name and arity land in the same bucket. equals then tells them apart by comparing each parameter
 * Class by reference.
 */
package com.fasterxml.jackson.databind.introspect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Helper class used for unique accessor identification.
 */
public final class MethodKey
{
    public final static Class<?>[] NO_CLASSES = new Class[0];

    public final String name;
    public final Class<?>[] paramTypes;

    public MethodKey(Method m) {
        this(m.getName(), m.getParameterTypes());
    }

    public MethodKey(Constructor<?> ctor) {
        this("", ctor.getParameterTypes());
    }

    public MethodKey(String name, Class<?>[] paramTypes) {
        this.name = name;
        // A null array becomes the shared empty array, so paramTypes is never null and getArgCount
        // is 0.
        this.paramTypes = (paramTypes == null) ? NO_CLASSES : paramTypes;
    }

    public int getArgCount() { return paramTypes.length; }

    public String getName() { return name; }

    @Override
    public String toString() {
        return name+"("+paramTypes.length+"-args)";
    }

    @Override
    public int hashCode() {
        return name.hashCode() + paramTypes.length;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this) return true;
        if (o == null) return false;
        // Exact class match, so an object of any other class is never equal.
        if (o.getClass() != MethodKey.class) return false;
        MethodKey other = (MethodKey)o;

        if (!name.equals(other.name)) return false;

        Class<?>[] otherParamTypes = other.paramTypes;
        int len = paramTypes.length;

        if (otherParamTypes.length != len) return false;
        for (int i = 0; i < len; ++i) {
            if (otherParamTypes[i] != paramTypes[i]) return false;
        }
        return true;
    }
}
