// Stand-in for Google User Messaging Platform (UMP), written for this project from its callers.
package com.google.android.ump;

public final class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() { return errorCode; }

    public String getMessage() { return message; }

    @Override
    public String toString() { return "FormError(" + errorCode + ", " + message + ")"; }
}
