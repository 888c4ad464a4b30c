/*
 * Decodes a service 2, command 8 reply whose body is a single list of strings.
 */
package com.qiyukf;

import java.util.List;

@ResponseCommand(command = "8", service = 2)
public class StringListResponse2 extends Response2 {

    /**
     * Null until unpackBody runs.
     */
    private List<String> list;

    public StringListResponse2() {
    }

    @Override
    public PacketReader unpackBody(PacketReader reader) throws Exception {
        this.list = PacketCodec.readStringList(reader);
        return null;
    }

    public List<String> getList() {
        return list;
    }

}
