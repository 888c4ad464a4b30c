/*
 * Builds a request with service type 3 and command 12 whose body is just the given user Item
 * serialized by its own write method.
 */
package com.qiyukf;

public class QueryUserRequest extends ProtocolRequest {
    private Item user;

    /**
     * The Item is not checked here; encodeBody calls write on it, so it must be non-null by then.
     */
    public QueryUserRequest(Item user) {
        this.user = user;
    }

    @Override
    public PacketWriter encodeBody() {
        PacketWriter data = new PacketWriter();
        this.user.write(data);
        return data;
    }

    @Override
    public byte getServiceType() {
        return (byte) 3;
    }

    @Override
    public byte getCommandId() {
        return (byte) 12;
    }

    public Item getUser() {
        return this.user;
    }
}
