/*
 * Writes a prebuilt Item2 payload unchanged as the body of command 35 on service 6. The payload is
 * logged between banner lines each time it is packed.
 */
package com.qiyukf;

public class AiAgentChatRequest extends BaseRequest2 {

    private final Item2 payload;

    public AiAgentChatRequest(Item2 property) {
        this.payload = property;
    }

    @Override
    public PacketWriter packRequest() {
        PacketWriter pw = new PacketWriter();
        payload.writeTo(pw);
        Logger3.v("************ AIAgentChatRequest begin ****************");
        Logger3.logProperty(6, 35, "property", this.payload);
        Logger3.v("************ AIAgentChatRequest end ****************");
        return pw;
    }

    @Override
    public byte getCommandId() {
        return 35;
    }

    @Override
    public byte getServiceId() {
        return 6;
    }
}
