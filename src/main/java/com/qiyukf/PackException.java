/*
 * Unchecked error with the fixed message "PackError" and no cause.
 */
package com.qiyukf;

public class PackException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public PackException() {
        super("PackError");
    }
}
