/*
 * Decodes the reply for service 23, commands 18 and 115, reading a message key and then session
 * info from the body.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.msg.model.MessageKey;

@ServiceCommand(service = 23, command = {"18", "115"})
public class MessageKeyResponse extends Response2 {

    private MessageKey messageKey;
    private MsgPinOptionData sessionInfo;

    @Override
    public PacketReader unpackBody(PacketReader packetReader) throws Exception {
        messageKey = new MessageKey(PacketCodec.readItem(packetReader));
        sessionInfo = new MsgPinOptionData(PacketCodec.readItem(packetReader));
        return null;
    }

    public MessageKey getMessageKey() {
        return messageKey;
    }

    public MsgPinOptionData getSessionInfo() {
        return sessionInfo;
    }
}
