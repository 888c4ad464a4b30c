/*
 * Decodes packets routed for service 4, commands 1, 2, 10 and 11. It reads a timestamp, then an
 * inner Session header, and sets that header's mode from the outer header type. It returns a new
 * reader holding the re-packed inner header followed by the bytes still left in the input.
 */
package com.qiyukf;

/**
 * Unwraps an embedded packet and re-encodes it together with the remaining payload.
 */
@PacketRoute(service = 0X4, command = { "1", "2", "10", "11" })
public class EmbeddedPacketHandler extends ProtocolMessage {

    private Session embeddedPacket;
    private long timestamp;

    @Override
    public PacketReader decode(PacketReader reader) throws Exception {
        timestamp = reader.readLong();

        embeddedPacket = new Session();
        embeddedPacket.unpack(reader);

        // Outer type 2 gives mode 0; every other type gives mode 1.
        if (header.getType() == 2) {
            embeddedPacket.setMode((short) 0);
        } else {
            embeddedPacket.setMode((short) 1);
        }

        // Inner command 0x0D is logged at the important level, all others at verbose.
        if (embeddedPacket.getCommandId() == 0x0D) {
            Logger3.important("embedded packet: " + embeddedPacket);
        } else {
            Logger3.verbose("embedded packet: " + embeddedPacket);
        }

        PacketWriter writer = new PacketWriter();
        embeddedPacket.pack(writer);
        // Appends the remaining bytes of the input reader's buffer after the re-packed header.
        writer.writeBuffer(reader.getBuffer());
        return new PacketReader(writer.toBuffer());
    }

    public Session getEmbeddedPacket() {
        return embeddedPacket;
    }

    public long getTimestamp() {
        return timestamp;
    }

}
