/*
 * Request for service 8, command 30, carrying one property item built in the constructor.
 */
package com.qiyukf;

public class SessionRequest extends BaseRequest2 {

    private Item2 property = new Item2();

    public SessionRequest(String uniqueID, Long startTime, boolean blackList) {
        property.put(0, uniqueID);
        property.put(1, startTime);
        // Key 2 is set to 1 only when blackList is false; when it is true, key 2 is absent from
        // the item.
        if (!blackList) {
            property.put(2, 1);
        }
    }

    @Override
    public PacketWriter packRequest() {
        PacketWriter out = new PacketWriter();
        property.writeTo(out);
        return out;
    }

    @Override
    public byte getCommandId() {
        return 30;
    }

    @Override
    public byte getServiceId() {
        return 8;
    }
}
