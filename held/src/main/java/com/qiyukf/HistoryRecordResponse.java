/*
 * Decodes a service 6, command 20 reply into history records. A count is read first, then that
 * many items, and each item becomes a HistoryRecord appended to the list that getRecords returns.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.migration.model.IHistoryRecord;

import java.util.ArrayList;

@ResponseCommand(command = "20", service = 6)
public class HistoryRecordResponse extends Response2 {

    private ArrayList<IHistoryRecord> records = new ArrayList<>();

    public HistoryRecordResponse() {
    }

    @Override
    public PacketReader unpackBody(PacketReader reader) throws Exception {
        // A count of zero or less leaves the loop unrun, so records keeps its current contents.
        int length = PacketCodec.readInt(reader);
        for (int i = 0; i < length; i++) {
            Item2 item = PacketCodec.readItem(reader);
            // Item keys 1 to 6 map to the constructor arguments in order; lastReceiveTime is read
            // as a string.
            String sessionId = item.getString(1);
            String userId = item.getString(2);
            String staffId = item.getString(3);
            String lastReceiveTime = item.getString(4);
            int sessionInfo = item.getInt(5);
            int userRemark = item.getInt(6);
            IHistoryRecord historyRecord = new HistoryRecord(sessionId, userId, staffId, lastReceiveTime, sessionInfo, userRemark);
            records.add(historyRecord);
        }
        // Returns null; the decoded data lives only in records.
        return null;
    }

    public ArrayList<IHistoryRecord> getRecords() {
        return records;
    }
}
