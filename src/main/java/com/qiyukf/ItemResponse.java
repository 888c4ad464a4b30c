/*
 * Response for service 8, command "9", whose body is one item decoded by PacketCodec.readItem and
 * exposed through getResult.
 */
package com.qiyukf;

@ResponseCommand(service = 8, command = "9")
public class ItemResponse extends ProtocolMessage {

    private Item2 result;

    @Override
    public PacketReader unpackBody(PacketReader reader) throws Exception {
        result = PacketCodec.readItem(reader);
        return null;
    }

    public Item2 getResult() {
        return result;
    }
}
