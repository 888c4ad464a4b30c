/*
 * Exception carrying an int code that is also appended to the message, so code 5 with msg "x"
 * reads "x code is: 5"; the no-arg form leaves code 0.
 */
package com.qiyukf;

/**
 * 带有错误码的异常
 */
public class CodedException extends Exception {

    private int code;

    public CodedException() {
    }

    public int getCode() {
        return code;
    }

    public CodedException(int code, String msg) {
        super(msg + " code is: " + code);
        this.code = code;
    }

    public CodedException(int code, String msg, Throwable cause) {
        super(msg + " code is: " + code, cause);
        this.code = code;
    }
}
