package com.qiyukf;

/**
 * The source supplies T, and transform may throw any checked exception.
 */
public interface Transformer2<T, R> {

    interface Source<T, R> {

    }

    R transform(Source<T, R> source) throws Exception;

}
