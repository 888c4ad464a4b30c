/*
 * Pairs an int event code, marked by the source-only EventCode annotation, with a payload of any
 * type T.
 */
package com.ld.common.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 全局事件监听类
 */
public final class Events<T> {

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventCode {
    }

    /**
     * 事件对应类型
     */
    @EventCode
    public int code;

    /**
     * 事件对应类型数据
     */
    public T data;

    public Events() {
        throw null;
    }

    public Events(int code) {
    }

}
