/*
 * Contract for encoding request envelopes into a PacketWriter and decoding ByteBuffer input into
 * response builders.
 */
package com.qiyukf;

import java.nio.ByteBuffer;

public interface PacketCodec2 {

    void write(ByteBuffer byteBuffer, int i, int i2, String str);

    PacketWriter encode(RequestPacket.Envelope msg);

    ProtocolMessage.ResponseBuilder decode(ByteBuffer byteBuffer) throws UnpackException;

    void clear();
}
