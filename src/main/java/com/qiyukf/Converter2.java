/*
 * Generic function turning a value of type P into one of type R.
 */
package com.qiyukf;

public interface Converter2<P,R> {
    public abstract R convert(P parameter);

}
