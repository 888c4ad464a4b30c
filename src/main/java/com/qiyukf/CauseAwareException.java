/*
 * Unchecked exception whose toString reports its cause as well.
 */
package com.qiyukf;

public class CauseAwareException extends RuntimeException {
    public CauseAwareException() {
    }

    public CauseAwareException(String message, Throwable cause) {
        super(message, cause);
    }

    public CauseAwareException(String message) {
        super(message);
    }

    @Override
    public String toString() {
        String superToString = super.toString();
        // With a cause set, the output is the normal text, then ", inner cause:", then the cause's
        // own toString.
        if (getCause() != null) {
            superToString += ", inner cause:" + getCause().toString();
        }
        return superToString;
    }
}
