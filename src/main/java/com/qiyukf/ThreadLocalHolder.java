/*
 * Keeps one MethodEvent per thread in a static ThreadLocal; setCurrent and clearCurrent are
 * static, and getCurrent reads the same slot from any instance.
 */
package com.qiyukf;

public abstract class ThreadLocalHolder {

    private static final ThreadLocal<MethodEvent> threadLocal = new ThreadLocal<>();

    public static final void setCurrent(MethodEvent methodEvent) {
        threadLocal.set(methodEvent);
    }

    /**
     * Returns null on a thread that never set a value, or after clearCurrent.
     */
    public MethodEvent getCurrent() {
        return threadLocal.get();
    }

    public static final void clearCurrent() {
        threadLocal.remove();
    }

    public ThreadLocalHolder() {
    }
}
