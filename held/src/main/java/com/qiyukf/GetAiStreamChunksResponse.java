/*
 * Decodes the response for service 6, command 39 into a list of raw items and turns them into
 * AiStreamChunk objects on request. parse reads a count and then that many items through
 * PacketCodec, and it logs the result only when a session is attached. getChunks sees data only
 * after parse has run.
 */
package com.qiyukf;

import java.util.ArrayList;
import java.util.List;

@ProtocolCommand(service = 6,command = "39")
public class GetAiStreamChunksResponse extends Response2 {

    private List<Item2> chunks;

    @Override
    public PacketReader parse(PacketReader reader) throws Exception {
        int count;
        Item2 item;

        count = PacketCodec.readCount(reader);
        chunks = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            item = PacketCodec.readItem(reader);
            chunks.add(item);
        }

        Session session = getSession();
        if (session != null) {
            Logger3.verbose("************ GetAIStreamChunksResponse begin ****************");
            Logger3.log(session.getServiceId(), session.getCommandId(), "code = " + (int) getResultCode());
            Logger3.log(session.getServiceId(), session.getCommandId(), "propertyList", this.chunks);
            Logger3.verbose("************ GetAIStreamChunksResponse end ****************");
        }

        return null;
    }

    /**
     * A null result means parse has not run. Items that AiStreamChunk.fromPacket returns as null
     * are dropped, so the list can be shorter than the count that was read.
     */
    public List<AiStreamChunk> getChunks() {
        if (this.chunks == null) {
            return null;
        }

        List<AiStreamChunk> chunkList = new ArrayList<>();
        for (Item2 item : this.chunks) {
            AiStreamChunk chunk = AiStreamChunk.fromPacket(item);
            if (chunk != null) {
                chunkList.add(chunk);
            }
        }
        return chunkList;
    }
}
