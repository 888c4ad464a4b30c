/*
 * A response registered for service 23 under commands "6" and "104". Its body is two items read in
 * packet order and kept as the first and second values.
 */
package com.qiyukf;

@ProtocolCommand(
        service = 23,
        command = {"6", "104"}
)
public class PairedResponse extends ProtocolMessage {

    private Item2 firstValue;
    private Item2 secondValue;

    @Override
    public PacketReader unpackBody(PacketReader reader) throws Exception {
        firstValue = PacketCodec.readItem(reader);
        secondValue = PacketCodec.readItem(reader);
        return null;
    }

    public Item2 getSecondValue() {
        return secondValue;
    }

    public Item2 getFirstValue() {
        return firstValue;
    }
}
