/*
 * One link in a chain of Transformer2 interceptors. proceed passes a value to the interceptor at
 * this link's index, together with a new link at index + 1, so each interceptor can call proceed
 * to pass control on.
 */
package com.qiyukf;

import java.util.List;

public class InterceptorChain<T, R> implements Transformer2.Source<T, R> {
    private List<Transformer2<T, R>> interceptors;
    private int index;
    private T input;

    public InterceptorChain(List<Transformer2<T, R>> interceptors, int index, T value) {
        this.interceptors = interceptors;
        this.index = index;
        this.input = value;
    }

    @Override
    public T getValue() {
        return input;
    }

    @Override
    public R proceed(T value) throws Exception {
        // Calling proceed past the last interceptor throws a plain Exception; for example, with
        // two interceptors, the link at index 2 throws.
        if (index >= interceptors.size()){
            throw new Exception();
        }
        InterceptorChain<T, R> interceptorChain = new InterceptorChain<T, R>(interceptors, index + 1, value);
        Transformer2<T, R> interceptor = interceptors.get(index);
        return interceptor.transform(interceptorChain);
    }
}
