/*
 * An exception type extending SdkRuntimeException2, built either without a message or with one.
 */
package com.qiyukf;

public class ParamException extends SdkRuntimeException2 {
    public ParamException() {
    }

    public ParamException(String message) {
        super(message);
    }
}
