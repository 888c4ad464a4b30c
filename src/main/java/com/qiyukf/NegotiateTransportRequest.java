/*
 * Builds the request sent with service id 1 and command id 5. Its body is the property item
 * written first, followed by the raw payload bytes; the property is also logged between marker
 * lines.
 */
package com.qiyukf;

public class NegotiateTransportRequest extends BaseRequest2 {

    private Item2 property;
    private byte[] payload;

    public NegotiateTransportRequest(Item2 property, byte[] payload) {
        this.property = property;
        this.payload = payload;
    }

    @Override
    public PacketWriter packRequest() {
        PacketWriter packetWriter = new PacketWriter();
        this.property.writeTo(packetWriter);
        // The payload follows the property with no length of its own written here, so a reader
        // must consume the property first.
        packetWriter.writeRawBytes(this.payload);
        Logger3.v("************ NegotiateTransportRequest begin ****************");
        Logger3.logProperty(1, 5, "property", this.property);
        Logger3.v("************ NegotiateTransportRequest end ****************");
        return packetWriter;
    }

    @Override
    public byte getCommandId() {
        return (byte) 5;
    }

    @Override
    public byte getServiceId() {
        return (byte) 1;
    }
}
