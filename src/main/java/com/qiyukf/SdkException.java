/*
 * Checked exception with an optional description message and no extra state.
 */
package com.qiyukf;

public class SdkException extends Exception {

    private static final long serialVersionUID = 5066837976183983722L;

    public SdkException() {
        super();
    }

    public SdkException(final String desc) {
        super(desc);
    }
}
