package com.qiyukf;

import java.util.List;

public class StringListRequest extends BaseRequest2 {

    private List<String> values;

    public StringListRequest(List<String> values) {
        this.values = values;
    }

    @Override
    public PacketWriter toPacket() {
        PacketWriter out = new PacketWriter();
        // Serialises the list as given; the command is 7 on service 3.
        PacketCodec.writeStringList(out, values);
        return out;
    }

    @Override
    public byte getCommand() {
        return 7;
    }

    @Override
    public byte getService() {
        return 3;
    }
}
