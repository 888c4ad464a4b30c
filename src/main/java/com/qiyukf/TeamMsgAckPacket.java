/*
 * Decodes a team message ack packet for command 31 of service 8. The packet is a length prefix
 * followed by that many items, and each item becomes one TeamMsgAckInfo in read order.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.msg.model.TeamMsgAckInfo;

import java.util.ArrayList;
import java.util.List;

@n40(command = "31", service = 8)
public class TeamMsgAckPacket extends ProtocolMessage {

    /**
     * 群消息回执信息列表。
     */
    private List<TeamMsgAckInfo> ackInfos;

    @Override
    public PacketReader decode(PacketReader reader) throws Exception {
        int count = PacketCodec.readLength(reader);
        ackInfos = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            Item2 item = PacketCodec.readItem(reader);

            // Item tag 0 is read as a long and turned into a string; tags 102 and 103 are read as
            // strings and tags 100 and 101 as ints, in the constructor's argument order.
            TeamMsgAckInfo ack = new TeamMsgAckInfo(String.valueOf(item.getLong(0)), item.getString(102), item.getInt(100), item.getInt(101), item.getString(103));
            ackInfos.add(ack);
        }
        return null;
    }

    public List<TeamMsgAckInfo> getAckInfos() {
        return ackInfos;
    }
}
