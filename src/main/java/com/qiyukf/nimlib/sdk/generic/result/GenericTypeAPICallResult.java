/*
 * Carries the outcome of a generic API call: the API name and its result string, plus a sequence
 * number and payload that default to 0 and null under the two-argument constructor.
 */
package com.qiyukf.nimlib.sdk.generic.result;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 通用API调用结果
 */
public class GenericTypeAPICallResult implements Serializable {
    /**
     * With no setters, sn and data can only be supplied through the four-argument constructor.
     */
    private long sn = 0;
    private Object data = null;

    @NonNull
    private final String name;

    @NonNull
    private final String result;

    public GenericTypeAPICallResult(@NonNull String name, @NonNull String result) {
        this.name = name;
        this.result = result;
    }

    public GenericTypeAPICallResult(long sn, Object data, @NonNull String name, @NonNull String result) {
        this.sn = sn;
        this.data = data;
        this.name = name;
        this.result = result;
    }

    public long getSn() {
        return sn;
    }

    public Object getData() {
        return data;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getResult() {
        return result;
    }


}
