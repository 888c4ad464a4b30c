/*
 * Decoded reply for service 0x17, commands 20 and 117, holding a message key and its pin option
 * data.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.msg.model.MessageKey;

@CommandMapping(service = 0x17, command = {"20", "117"})
public class MessageRecordResponse extends ProtocolMessage {

    private MessageKey messageKey;
    private MsgPinOptionData payload;

    @Override
    public PacketReader decode(PacketReader reader) throws Exception {
        // Two items are read in order, key first then payload, and decode returns null.
        messageKey = new MessageKey(PacketCodec.readItem(reader));
        payload = new MsgPinOptionData(PacketCodec.readItem(reader));

        return null;
    }

    public MessageKey getMessageKey() {
        return messageKey;
    }

    public MsgPinOptionData getPayload() {
        return payload;
    }
}
