/*
 * Forwards each received message to dispatchEvent, with its ack parameters only when it reports
 * having them.
 */
package com.qiyukf;

public class AckHandler2 extends NotifyHandler {

    /**
     * 接收报文的处理方法。
     */
    @Override
    public void onReceive(ProtocolMessage msg) {
        dispatchEvent(msg, msg.hasAckParams() ? ((AckMessage) msg).getAckParams() : null);
    }
}
