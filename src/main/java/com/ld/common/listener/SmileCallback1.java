/*
 * Single-method callback that hands back one value of type T.
 */
package com.ld.common.listener;

/**
 * 数据回传
 */
public interface SmileCallback1<T> {


    void done(T data);


}
