/*
 * Decodes service 6, command 17 by reading one item into data, which getData returns; data is null
 * until unpackBody runs.
 */
package com.qiyukf;

@ResponseMapping(command = "17", service = 6)
public class ServerNotifyHandler extends Response2 {

    private Item2 data;

    @Override
    public PacketReader unpackBody(PacketReader reader) throws Exception {

        data = PacketCodec.readItem(reader);


        return null;
    }

    public Item2 getData() {
        return data;
    }
}
