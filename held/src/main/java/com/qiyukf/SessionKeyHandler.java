/*
 * Dispatches a response with its token as the session key on success, and with null otherwise.
 */
package com.qiyukf;

public class SessionKeyHandler extends AbstractEventDispatcher {

    @Override
    public void handle(Response2 response) {
        String sessionKey = null;
        if (response.isSuccess()) {
            RawPayloadResponse json = (RawPayloadResponse) response;
            sessionKey = json.getToken();
        }
        dispatchEvent(response, sessionKey);
    }

}
