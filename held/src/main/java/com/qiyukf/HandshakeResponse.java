/*
 * Parses a handshake reply body into a version, a public key and a checksum, logs them when a
 * session is attached, and exposes them through getters.
 */
package com.qiyukf;

@ProtocolCommand(service = 1, command = "1")
public class HandshakeResponse extends Response2 {

    private int version;
    private byte[] publicKey;
    private long crc;

    @Override
    public PacketReader parseBody(PacketReader reader) throws Exception {
        // Reads follow wire order (int, then byte array, then long), so reordering them would
        // misparse the body.
        version = reader.readInt();
        publicKey = reader.readBytes();
        crc = reader.readLong();
        Session session = getSession();
        if (session != null) {
            Logger3.verbose("************ HandshakeResponse begin ****************");
            Logger3.log(session.getTag(), session.getId(), "code = " + (int) getCode());
            Logger3.log(session.getTag(), session.getId(), "version = " + version);
            Logger3.log(session.getTag(), session.getId(), "publicKey = " + publicKey);
            Logger3.log(session.getTag(), session.getId(), "crc = " + crc);
            Logger3.verbose("************ HandshakeResponse end ****************");
        }
        // Returns null, not the reader, once the three fields are consumed.
        return null;
    }

    public long getCrc() {
        return crc;
    }

    public byte[] getPublicKey() {
        return publicKey;
    }

    public int getVersion()
    {
        return version;
    }

}
