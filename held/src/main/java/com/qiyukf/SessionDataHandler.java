/*
 * Forwards a response to listeners, with its list of AI users on success or with null on failure.
 */
package com.qiyukf;

public class SessionDataHandler extends AbstractEventDispatcher {

    @Override
    public void handle(Response2 response) {
        if (response.isSuccess()) {
            AiUserPageResponse sessionDataResponse = (AiUserPageResponse) response;
            dispatchEvent(response, sessionDataResponse.getAiUsers());
        } else {
            dispatchEvent(response, null);
        }
    }

}
