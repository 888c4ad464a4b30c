/*
 * Bundles an API name and its parameter string for a generic API request, with an optional
 * sequence number and payload that stay mutable while name and param are fixed at construction.
 */
package com.qiyukf.nimlib.sdk.generic.param;

import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * 用于通用API请求的参数
 */
public class GenericTypeAPICallParam {

    /**
     * Stays 0 when the two-argument constructor is used unless set later.
     */
    private long sn;

    private Object data;

    @NonNull
    private final String name;

    @NonNull
    private final String param;

    /**
     * 构造方法
     *
     * @param name  请求API名称
     * @param param 请求Api所需要的参数
     */
    public GenericTypeAPICallParam(@NonNull String name, @NonNull String param) {
        this.name = name;
        this.param = param;
    }

    public GenericTypeAPICallParam(long sn, Object data, @NonNull String name, @NonNull String param) {
        this.sn = sn;
        this.data = data;
        this.name = name;
        this.param = param;
    }

    public long getSn() {
        return sn;
    }

    public void setSn(long sn) {
        this.sn = sn;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getParam() {
        return param;
    }

    public boolean isValid() {
        // Returns false when either string is null or empty, because @NonNull is not enforced at
        // runtime; for example, name "x" with param "" gives false.
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(param);
    }


}
