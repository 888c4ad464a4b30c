/*
 * Parses the push config item and the timestamp that follows it from a reply to command 7.
 */
package com.qiyukf;

@PacketType(command = "7", service = 4)
public class SessionConfigResponse extends ProtocolMessage {

    private SyncConfig2 config;
    private long timestamp;

    @Override
    public PacketReader parse(PacketReader reader) throws Exception {
        config = new SyncConfig2();
        Item2 item = PacketCodec.readItem(reader);
        // Field 1 equal to 2 means hide detail, and field 2 equal to 1 means open; fields 3 to 6
        // are the start and stop hour and minute.
        config.setPushShowNoDetail(item.getInt(1) == 2);
        config.setOpen(item.getInt(2) == 1);
        config.setStartHour(item.getInt(3));
        config.setStartMinute(item.getInt(4));
        config.setStopHour(item.getInt(5));
        config.setStopMinute(item.getInt(6));
        timestamp = reader.readLong();

        return null;
    }

    public SyncConfig2 getConfig() {
        return config;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
