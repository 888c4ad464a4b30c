/*
 * Acknowledges an incoming wrapped packet by sending a timestamp packet that carries it. The
 * timestamp goes through NetworkTrace when local is true and through CommandDispatcher otherwise.
 */
package com.qiyukf;

public class ForwardMessageAction extends ResponseHandler {

    private final boolean local;

    public ForwardMessageAction(boolean local) {
        this.local = local;
    }

    @Override
    public void handle(ProtocolMessage protocolMessage) {
        // The cast assumes every message handled here is an EmbeddedPacketHandler; any other type
        // throws ClassCastException.
        EmbeddedPacketHandler request = (EmbeddedPacketHandler) protocolMessage;
        Session packet = request.getEmbeddedPacket();
        if (request.getTimestamp() == 0L) {
            return;
        }
        // Only packets that ResponseFactory reports as having a response are acknowledged.
        if (!ResponseFactory.create(local).hasResponse(packet)) {
            return;
        }
        if (request.getTimestamp() <= 0L) {
            return;
        }
        // Packets of type 7 with subtype 101 are never acknowledged.
        if (packet.getType() == 7 && packet.getSubType() == 101) {
            return;
        }
        TimestampPacket timestampPacket = new TimestampPacket();
        timestampPacket.setTimestamp(request.getTimestamp());
        timestampPacket.setWriter(request.getEmbeddedPacket());
        if (local) {
            NetworkTrace.getInstance().send(timestampPacket);
        } else {
            // The flag is copied only on the remote path, and only when it is positive.
            if (request.getFlag() > 0) {
                timestampPacket.setFlag(request.getFlag());
            }
            CommandDispatcher.getInstance().send(timestampPacket, null);
        }
    }

}
