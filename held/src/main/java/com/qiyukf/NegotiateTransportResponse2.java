/*
 * Holds the reply to command "5" of service 0x01, which carries a version, two key strings and a
 * crc. The unpack override reads nothing, so the fields are filled only by parseResponse. That
 * method needs the asymmetric type because each algorithm stores its keys under different tags.
 * The getters return whatever the last parse set.
 */
package com.qiyukf;

import com.qiyukf.nimlib.push.packet.asymmetric.AsymmetricType;

@ResponseCommand(command = "5", service = 0x01)
public class NegotiateTransportResponse2 extends ProtocolMessage {

    private int version;

    private String key1;

    private String key2;

    private long crc;

    @Override
    public PacketReader unpack(PacketReader reader) throws Exception {
        return null;
    }

    public long getCrc() {
        return crc;
    }

    public String getKey1() {
        return key1;
    }

    public String getKey2() {
        return key2;
    }

    public int getVersion() {
        return version;
    }

    public PacketReader parseResponse(PacketReader reader, AsymmetricType asymmetricType) throws Exception {
        ProtocolField field = PacketCodec.decode(reader);
        version = field.getInt(0x02);
        // RSA keys sit under tags 0x65 and 0x66, and SM2 keys under 0x67 and 0x68; any other type
        // leaves key1 and key2 unchanged.
        if (asymmetricType == AsymmetricType.RSA) {
            key1 = field.getString(0x65);
            key2 = field.getString(0x66);
        } else if (asymmetricType == AsymmetricType.SM2) {
            key1 = field.getString(0x67);
            key2 = field.getString(0x68);
        }
        crc = field.getLong(0x64);
        Session session = getSession();
        // Logging runs only when a session is attached, since its service and command ids label
        // each line.
        if (session != null) {
            Logger3.v("************ NegotiateTransportResponse begin ****************");
            Logger3.log(session.getServiceId(), session.getCommandId(), "code = " + (int) getResultCode());
            Logger3.log(session.getServiceId(), session.getCommandId(), "version = " + version);
            Logger3.log(session.getServiceId(), session.getCommandId(), "key1 = " + key1);
            Logger3.log(session.getServiceId(), session.getCommandId(), "key2 = " + key2);
            Logger3.log(session.getServiceId(), session.getCommandId(), "crc = " + crc);
            Logger3.v("************ NegotiateTransportResponse end ****************");
        }
        return null;
    }

}
