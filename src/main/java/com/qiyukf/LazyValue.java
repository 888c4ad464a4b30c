/*
 * Defers computing a value until get() is first called, then caches the Factory result in value.
 * The boolean constructor argument chooses a synchronized path or an unsynchronized one, and the
 * one-argument constructor chooses the synchronized path. A null factory is rejected, and a null
 * result is not cached, so the next get() calls the factory again.
 */
package com.qiyukf;

public abstract class LazyValue<T> {
    private Factory<T> calculator;
    private boolean initialized;
    protected T value;

    public LazyValue(Factory<T> factory) {
        this(true, factory);
    }

    // Computes the value on first access; double-checked locking when initialized is true.
    public final T get() {
        if (this.initialized) {
            T t = this.value;
            if (t == null) {
                synchronized (this) {
                    T t2 = this.value;
                    if (t2 == null) {
                        t2 = this.calculator.call();
                        this.value = t2;
                    }
                    return t2;
                }
            }
            return t;
        }
        // Without synchronization, threads that call at the same time may each run the factory.
        if (this.value == null) {
            this.value = this.calculator.call();
        }
        return this.value;
    }

    public LazyValue(boolean z, Factory<T> factory) {
        this.initialized = z;
        this.calculator = factory;
        if (factory == null) {
            throw new IllegalArgumentException("calcTargetFunc is null!");
        }
    }
}
