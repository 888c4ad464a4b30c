/*
 * Caches the factory's result so get returns one shared object, serving as both Provider and Lazy,
 * with volatile fields letting the unlocked fast path see a value published under the lock.
 */
package app.di;

import dagger.Lazy;

import javax.inject.Provider;

public final class ScopedLazy<T> implements Provider<T>, Lazy<T> {
    /**
     * A private sentinel rather than null, so a null result from the factory can still be cached.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider<T> factory;
    public volatile Object instance;

    @Override // javax.inject.Provider, dagger.Lazy
    public final T get() {
        Object obj = this.instance;
        Object obj2 = UNINITIALIZED;
        if (obj == obj2) {
            // Double-checked initialization; the factory is released once the instance is cached
            synchronized (this) {
                obj = this.instance;
                if (obj == obj2) {
                    obj = this.factory.get();
                    Object obj3 = this.instance;
                    // If the factory call re-entered get and stored a different object, this
                    // throws; the same object returned twice is accepted.
                    if (obj3 != obj2 && obj3 != obj) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj3 + " & " + obj + ". This is likely due to a circular dependency.");
                    }
                    this.instance = obj;
                    // Releasing the factory lets it be collected; later calls never reach it.
                    this.factory = null;
                }
            }
        }
        return (T) obj;
    }
}
