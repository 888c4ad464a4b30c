/*
 * Callback that receives a result and a Throwable together, fixing SmileCallback2's second type.
 */
package com.ld.common.listener;

/**
 * 数据回传
 */
public interface SmileCallback<T> extends SmileCallback2<T, Throwable> {

    void done(T data, Throwable err);


}
