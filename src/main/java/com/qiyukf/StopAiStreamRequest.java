/*
 * Wraps an Item2 payload as a request. packRequest writes it into a fresh writer and logs the
 * packet under the same service and command ids that the getters return.
 */
package com.qiyukf;

/**
 * Asks the server to stop an AI stream; service 6, command 38.
 */
public class StopAiStreamRequest extends BaseRequest2 {

    private final Item2 payload;

    public StopAiStreamRequest(Item2 payload) {
        this.payload = payload;
    }

    @Override
    public PacketWriter packRequest() {
        PacketWriter writer = new PacketWriter();
        // The payload must be non-null, and it is the only content written to the packet.
        payload.writeTo(writer);
        Logger3.v("************ StopAIStreamRequest begin ****************");
        Logger3.logPacket(6, 38, "property", payload);
        Logger3.v("************ StopAIStreamRequest end ****************");
        return writer;
    }

    @Override
    public byte getServiceId() {
        return 6;
    }

    @Override
    public byte getCommandId() {
        return 38;
    }
}
