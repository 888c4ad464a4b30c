/*
 * Acknowledges each message id in a successful, non-empty response by sending one MsgAck per id as
 * a single batch. It then passes the response to dispatchEvent whether or not acks were sent.
 */
package com.qiyukf;

import java.util.ArrayList;

public class StringListRequestHandler extends AbstractEventDispatcher {
    @Override
    public void handleResponse(Response2 response) {
        StringListResponse2 rsp = (StringListResponse2) response;
        if (rsp.isSuccess() && rsp.getList().size() > 0) {
            ArrayList<MsgAck> msgAckList = new ArrayList<>(rsp.getList().size());
            for (String msgId : rsp.getList()) {
                MsgAck msgAck = new MsgAck();
                msgAck.setMsgId(msgId);
                msgAckList.add(msgAck);
            }
            AckSender.send(msgAckList);
        }
        this.dispatchEvent(response, null);
    }
}
