/*
 * Request for service 3, command 7, whose body is the string list as written by
 * PacketCodec.writeStringList.
 */
package com.qiyukf;

import java.util.List;

public class StringListRequest extends BaseRequest2 {

    private List<String> values;

    public StringListRequest(List<String> values) {
        this.values = values;
    }

    @Override
    public PacketWriter packRequest() {
        PacketWriter out = new PacketWriter();
        PacketCodec.writeStringList(out, values);
        return out;
    }

    @Override
    public byte getCommandId() {
        return 7;
    }

    @Override
    public byte getServiceId() {
        return 3;
    }
}
