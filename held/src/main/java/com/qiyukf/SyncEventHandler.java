/*
 * Handles sync protocol replies. A failed reply is dispatched with no payload. A successful
 * reliable-info reply is parsed and handed to the team receipt manager instead of being
 * dispatched.
 */
package com.qiyukf;

public class SyncEventHandler extends AbstractEventDispatcher {

    @Override
    public void handle(ProtocolMessage message) {
        if (!message.isSuccess()) {
            dispatchEvent(message, null);
            return;
        }

        if (message instanceof ReliableInfoResponse) {
            ReliableInfoResponse response = (ReliableInfoResponse) message;
            RecentReliableInfo info = RecentReliableInfo.parse(response.getData(), response.getExtra());

            TeamReceiptManager.getInstance().updateReliableInfo(info);
            return;
        }
    }
}
