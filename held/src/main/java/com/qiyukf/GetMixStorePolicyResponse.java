/*
 * Response to service 6, command "28". It keeps a byte copy of the reader's backing array and
 * decodes one property item from the reader.
 */
package com.qiyukf;

import java.util.Arrays;

@ResponseCommand(service = 6, command = "28")
public class GetMixStorePolicyResponse extends ProtocolMessage {

    private byte[] rawPolicy;
    private Item2 policyTag;

    @Override
    public PacketReader unpack(PacketReader reader) throws Exception {
        // array() on the duplicate returns the whole backing array, including any bytes outside
        // the reader's window. The copy is taken before readProperty moves the reader.
        byte[] buffer = reader.getBuffer().array();
        rawPolicy = Arrays.copyOf(buffer, buffer.length);

        policyTag = PacketCodec.readProperty(reader);
        return null;
    }

    public byte[] getRawPolicy() {
        return rawPolicy;
    }

    public Item2 getPolicyTag() {
        return policyTag;
    }

    @Override
    public String toString() {
        return "GetMixStorePolicyResponse{" +
                "header=" + header +
                ", ackId=" + ackId +
                ", mixStorePolicyTag=" + policyTag +
                '}';
    }
}
