/*
 * Decodes a response for service 4, commands 4, 9 and 17, into a list of Items. It reads a count,
 * fills the list while advancing an index, logs the list if packet logging is on, then sorts it in
 * place with a ValueComparator. Callers read the result through getMessages after decode has run;
 * before that the list is null.
 */
package com.qiyukf;

import androidx.constraintlayout.motion.widget.AdRevenueReporter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@ProtocolRoute(service = 4, command = {"4", "9", "17"})
public class PacketTimeOrder extends ProtocolMessage {
    private List<Item> messages;

    @Override
    public PacketReader decode(PacketReader data) throws Exception {
        int size = PacketUtils.readCount(data);
        this.messages = new ArrayList(size);
        int i = 0;
        // The index is replaced by whatever addItemAndSum returns, so the loop ends only once that
        // value reaches size.
        while (i < size) {
            i = AdRevenueReporter.addItemAndSum(data, this.messages, i, 1);
        }
        PacketHeader header = getHeader();
        // Logging needs both a header and logging turned on, so decoding itself never depends on
        // it.
        if (header != null && PacketLog.isEnabled()) {
            PacketLog.verbose("************ SyncUnreadMsgResponse begin ****************");
            PacketLog.logLine(header.getServiceId(), header.getCommandId(), "code = " + ((int) getResponseCode()));
            PacketLog.logLine(header.getServiceId(), header.getCommandId(), "size = " + size);
            PacketLog.log(header.getServiceId(), header.getCommandId(), "property list", this.messages);
            PacketLog.verbose("************ SyncUnreadMsgResponse end ****************");
        }
        // Sorting comes after logging, so the log shows the list in decoded order.
        sortByTimestamp(this.messages);
        return null;
    }

    private void sortByTimestamp(List<Item> messages) {
        Collections.sort(messages, new ValueComparator(1));
    }

    public static int compareByTimestamp(Item msg1, Item msg2) {
        return compareTimestamps(msg1, msg2);
    }

    // Orders by the long stored under key 7; for example 1500 against 1200 gives a difference of
    // 300, so the result is 1.
    private static int compareTimestamps(Item msg1, Item msg2) {
        long tt1 = msg1.getLongValue(7);
        long tt2 = msg2.getLongValue(7);
        long ret = tt1 - tt2;
        if (ret == 0) {
            return 0;
        }
        if (ret > 0) {
            return 1;
        }
        return -1;
    }

    public List<Item> getMessages() {
        return this.messages;
    }
}
