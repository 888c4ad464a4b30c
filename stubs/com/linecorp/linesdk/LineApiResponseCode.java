// Stand-in for the LINE SDK, written for this project from its callers. There is no LINE session: sign-in answers as cancelled by the user.
package com.linecorp.linesdk;

public enum LineApiResponseCode {
    SUCCESS,
    CANCEL,
    AUTHENTICATION_AGENT_ERROR,
    SERVER_ERROR,
    NETWORK_ERROR,
    INTERNAL_ERROR
}
