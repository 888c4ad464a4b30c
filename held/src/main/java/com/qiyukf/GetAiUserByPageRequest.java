/*
 * Encodes a protocol request whose whole body is the serialized query item, tagged as service type
 * 6 and command 36, and logs that item between marker lines while encoding.
 */
package com.qiyukf;

public class GetAiUserByPageRequest extends ProtocolRequest {
    private final Item userQuery;

    public GetAiUserByPageRequest(Item query) {
        this.userQuery = query;
    }

    @Override
    public PacketWriter encodeBody() {
        PacketWriter data = new PacketWriter();
        // The query item is the entire body, so a null query fails here.
        this.userQuery.write(data);
        PacketLog.verbose("************ GetAIUserByPageRequest begin ****************");
        // The 6 and 36 repeat the service type and command id returned below.
        PacketLog.log(6, 36, "property", this.userQuery);
        PacketLog.verbose("************ GetAIUserByPageRequest end ****************");
        return data;
    }

    @Override
    public byte getCommandId() {
        return (byte) 36;
    }

    @Override
    public byte getServiceType() {
        return (byte) 6;
    }
}
