/*
 * A service 18, command 6 request. It either serializes an Item2 built from an account and app id,
 * or sends caller-supplied bytes as they are. The channel id is kept for the caller and is not
 * written into the packet.
 */
package com.qiyukf;

public class ChannelPacket extends BaseRequest2 {
    private Item2 request;
    private byte[] rawData;
    private String channelId;

    public ChannelPacket(String account, long appId, String channelId) {
        request = new Item2();
        request.put(1, account);
        // The app id is written under tag 3 only when it is positive; zero or negative ids are
        // left out.
        if (appId > 0) {
            request.put(3, appId);
        }

        this.channelId = channelId;
    }

    @Override
    public PacketWriter packRequest() {
        // Raw bytes from the byte-array constructor take precedence over the built record.
        if (rawData == null) {
            PacketWriter writer = new PacketWriter();
            request.writeTo(writer);
            return writer;
        } else {
            return new PacketWriter().writeRawBytes(rawData);
        }
    }

    @Override
    public byte getServiceId() {
        return 18;
    }

    @Override
    public byte getCommandId() {
        return 6;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * This constructor leaves request and channelId null, so only the raw bytes are sent.
     */
    public ChannelPacket(byte[] buf) {
        rawData = buf;
    }
}
