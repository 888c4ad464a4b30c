/*
 * Unchecked exception type for SDK errors, built with no detail, with a message or with a wrapped
 * cause.
 */
package com.qiyukf;

/**
 * sdk 异常
 */
public class SdkRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 6926716840699621852L;

    public SdkRuntimeException() {
    }

    public SdkRuntimeException(String msg) {
        super(msg);
    }

    public SdkRuntimeException(Throwable t) {
        super(t);
    }
}
