/*
 * Collects the session ids (field 12) of the messages whose field 0 equals 2. It sends them
 * together in one request with service 100 and command 2 through the CommandDispatcher singleton.
 * prepare marks a message with that type.
 */
package com.qiyukf;

import java.util.ArrayList;
import java.util.List;

public class ReadAckHandler extends BaseMessageHandler {

    @Override
    public void prepare(ProtocolField messageBean) {
        messageBean.putInt(0, 2);
    }

    @Override
    public void handle(List<ProtocolField> messages, int caseId) {
        List<Long> ids = new ArrayList<>();
        for (ProtocolField messageBean : messages) {
            long sessionId = messageBean.getLong(12);
            int type = messageBean.getInt(0);
            if (type == 2) {
                ids.add(sessionId);
            }
        }
        // No request is sent when no message has type 2, for example when the list is empty.
        if (!ids.isEmpty()) {
            ProtocolRequest request = new ProtocolRequest();
            request.setServiceId((byte) 100);
            request.setCommandId((byte) 2);
            request.setIds(ids);
            CommandDispatcher.getInstance().send(request, null);
        }
    }

    @Override
    public boolean accept(ProtocolMessage message) {
        // Every message is accepted.
        return true;
    }
}
