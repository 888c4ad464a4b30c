/*
 * Unchecked exception for decoding failures; it uses the message "Unpack error" when none is
 * given.
 */
package com.qiyukf;

public class UnpackException extends RuntimeException {
    public static final long serialVersionUID = 12L;

    public UnpackException() {
        this("Unpack error");
    }

    public UnpackException(String message) {
        super(message);
    }

}
