/*
 * Logs each link of a valid token response. Any other response type, an invalid response or a null
 * link list is ignored without output.
 */
package com.qiyukf;

public class QChatLinkHandler extends ResponseHandler {

    @Override
    public void handle(Response2 response) {
        if (response instanceof QChatTokenResponse) {
            QChatTokenResponse tokenResponse = (QChatTokenResponse) response;
            if (tokenResponse.isValid() && tokenResponse.getLinks() != null) {
                for (String link : tokenResponse.getLinks()) {
                    Logger2.info("QChatTokenResponseHandler", "Link: " + link);
                }
            }
        }
    }
}
