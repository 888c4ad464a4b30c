/*
 * A service 1, command 5 request that writes the Item2 given through setTags and logs it between
 * begin and end marker lines.
 */
package com.qiyukf;

public class SyncTagsRequest extends BaseRequest2 {
    private Item2 tags;

    public void setTags(Item2 item2) {
        this.tags = item2;
    }

    /**
     * setTags must be called first, because tags is written without a null check.
     */
    @Override
    public PacketWriter packRequest() {
        PacketWriter writer = new PacketWriter();
        tags.writeTo(writer);

        Logger3.verbose("************ SyncRequest begin ****************");
        Logger3.log(5, 1, "Sync tags = ", tags);
        Logger3.verbose("************ SyncRequest end ****************");
        return writer;
    }

    @Override
    public byte getServiceId() {
        return 1;
    }

    @Override
    public byte getCommandId() {
        return 5;
    }
}
