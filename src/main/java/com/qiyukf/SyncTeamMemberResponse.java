/*
 * Decodes the service 4, command 22 response body into team property items. The count from
 * PacketCodec sets the list's initial capacity and the loop fills it, and the list stays null
 * until unpackBody runs.
 */
package com.qiyukf;

import java.util.ArrayList;
import java.util.List;

@ServiceCommand(command = "22", service = 4)
public class SyncTeamMemberResponse extends ProtocolMessage {

    private List<Item2> teamMembers;

    public List<Item2> getTeamMembers() {
        return this.teamMembers;
    }

    @Override
    public PacketReader unpackBody(PacketReader reader) throws Exception {
        int size = PacketCodec.readLength(reader);
        this.teamMembers = new ArrayList(size);

        // 读取 size 个条目到列表中，辅助方法返回下一个下标
        for (int i = 0; i < size; i = androidx.constraintlayout.motion.widget.d_2.a(reader, this.teamMembers, i, 1)) {
        }

        return null;
    }
}
