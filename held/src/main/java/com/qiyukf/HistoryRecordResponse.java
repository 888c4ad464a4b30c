package com.qiyukf;

import com.qiyukf.nimlib.sdk.migration.model.IHistoryRecord;

import java.util.ArrayList;

/**
 * Response for service 6, command 20: a count, then one item per history record.
 */
@ResponseCommand(command = "20", service = 6)
public class HistoryRecordResponse extends Response2 {

    private ArrayList<IHistoryRecord> records = new ArrayList<>();

    public HistoryRecordResponse() {
    }

    @Override
    public PacketReader unpackBody(PacketReader reader) throws Exception {
        // Records are appended, so unpacking the same instance twice duplicates them.
        int length = PacketCodec.readInt(reader);
        for (int i = 0; i < length; i++) {
            Item2 item = PacketCodec.readItem(reader);
            // Item keys 1 to 6 map to the constructor arguments in order; lastReceiveTime is read
            // as an int.
            int sessionId = item.getInt(1);
            int userId = item.getInt(2);
            int staffId = item.getInt(3);
            int lastReceiveTime = item.getInt(4);
            String sessionInfo = item.getString(5);
            String userRemark = item.getString(6);
            IHistoryRecord historyRecord = new HistoryRecord(sessionId, userId, staffId, lastReceiveTime, sessionInfo, userRemark);
            records.add(historyRecord);
        }
        // Returns null, so nothing follows this body in the packet.
        return null;
    }

    public ArrayList<IHistoryRecord> getRecords() {
        return records;
    }
}
