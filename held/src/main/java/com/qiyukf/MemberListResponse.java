/*
 * Decodes a response body holding two length-prefixed lists. The first is a count followed by that
 * many ProtocolField records. The second is a count followed by that many long ids. The lists are
 * then exposed through getters.
 */
package com.qiyukf;

import java.util.ArrayList;
import java.util.List;

@ResponseSpec(command = "34", service = 8)
public class MemberListResponse extends ProtocolMessage {

    private List<ProtocolField> items;
    private List<Long> ids;

    @Override
    public PacketReader unpack(PacketReader in) throws Exception {
        int count = PacketCodec.readSize(in);
        items = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            ProtocolField data = PacketCodec.readField(in);
            items.add(data);
        }
        // The count variable is reused for the second list, which must follow the first in the
        // packet. A count of zero gives an empty list rather than null.
        count = PacketCodec.readSize(in);
        ids = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            long id = in.readLong();
            ids.add(id);
        }
        return null;
    }

    @Override
    public boolean isMatched() {
        // The message matches only command 34 together with response code 0x330.
        return getCommandId() == 34 && getResponseCode() == 0x330;
    }

    public List<Long> getIds() {
        return ids;
    }

    public List<ProtocolField> getItems() {
        return items;
    }
}
