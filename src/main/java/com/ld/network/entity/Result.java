/*
 * Serializable response envelope carrying a numeric status code, a message and a typed payload.
 */
package com.ld.network.entity;

import java.io.Serializable;

public class Result<T> implements IResult, Serializable {
    public int code;
    public String msg;
    public T data;

    public T getData() {
        return data;
    }

    /**
     * Only a code of zero counts as success.
     */
    public boolean isOk() {
        return code == 0;
    }

}
