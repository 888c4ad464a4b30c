package com.qiyukf;

/**
 * The source supplies T, and transform may throw any checked exception.
 */
public interface Transformer2<T, R> {

    interface Source<T, R> {

        T getValue();

        /** Hands value to the next transformer of the chain and returns its result. */
        R proceed(T value) throws Exception;
    }

    R transform(Source<T, R> source) throws Exception;

}
