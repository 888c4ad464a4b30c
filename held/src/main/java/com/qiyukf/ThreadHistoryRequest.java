/*
 * Builds a query for the replies in one message thread, service 1, command 23. It writes a header
 * that identifies the thread's root message, then a time window, an excluded server id, a limit
 * and a direction. One constructor derives these values from a message in the thread. The other
 * constructor copies them from a message key and a query option. The persist flag is kept for the
 * caller and is never packed.
 */
package com.qiyukf;

import android.text.format.DateUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.MessageKey;
import com.qiyukf.nimlib.sdk.msg.model.MsgThreadOption;
import com.qiyukf.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.model.QueryThreadTalkHistoryOption;

public class ThreadHistoryRequest extends BaseRequest2 {

    private final int limit;
    private final long fromTime;
    private final long toTime;
    private final boolean queryNew;
    private final String toAccount;
    private final SessionTypeEnum sessionType;
    private final long excludeServerId;
    private final long time;
    private final String uuid;
    private final String fromAccount;
    private final long serverId;
    private final boolean persist;

    public ThreadHistoryRequest(com.qiyukf.nimlib.session.MessageImpl message, long beginTime, long endTime, int limit, QueryDirectionEnum direction, boolean persist) {
        // A thread root identifies itself. For a reply, the root's accounts, time and both ids
        // come from its thread option.
        if (message.isThread()) {
            this.fromAccount = message.getFromAccount();
            this.toAccount = AttachmentSender.getToAccount(message);
            this.time = message.getTime();
            this.serverId = message.getServerId();
            this.uuid = message.getUuid();
        } else {
            MsgThreadOption threadOption = message.getThreadOption();
            this.fromAccount = threadOption.getThreadMsgFromAccount();
            this.toAccount = threadOption.getThreadMsgToAccount();
            this.time = threadOption.getThreadMsgTime();
            this.serverId = threadOption.getThreadMsgIdServer();
            this.uuid = threadOption.getThreadMsgIdClient();
        }
        this.sessionType = message.getSessionType();
        // The anchor message's own server id is excluded, so it does not come back among the
        // results.
        this.excludeServerId = message.getServerId();
        this.limit = limit;
        this.queryNew = direction == QueryDirectionEnum.QUERY_NEW;
        // The anchor's time bounds the side the query moves toward. With anchor time 1000, begin
        // 0, end 5000 and QUERY_NEW, the window is 1000 to 5000. With the other direction it is 0
        // to 1000.
        this.fromTime = this.queryNew ? message.getTime() : beginTime;
        this.toTime = !this.queryNew ? message.getTime() : endTime;
        this.persist = persist;
    }

    @Override
    public PacketWriter packRequest() {
        PacketWriter writer = new PacketWriter();

        SparseArray<Object> eHeader = new SparseArray<>();
        SparseArray<byte[]> bHeader = new SparseArray<>(1);

        androidx.concurrent.futures.a_2.d("", sessionType.getValue(), eHeader, 0);
        if (fromAccount != null) eHeader.put(2, fromAccount);
        if (toAccount != null) eHeader.put(1, toAccount);
        androidx.concurrent.futures.b_2.e("", time, eHeader, 7);
        androidx.concurrent.futures.b_2.e("", serverId, eHeader, 12);
        if (uuid != null) eHeader.put(11, uuid);
        // The header's entry count is written first. Entries then follow in the SparseArray's
        // ascending key order.
        PropertyWriter.writeSize(eHeader, writer);

        for (int i = 0; i < eHeader.size(); i++) {
            int key = eHeader.keyAt(i);
            int firstIndex = com.alibaba.sdk.android.oss.internal.a_2.b(key, writer, bHeader, key);
            // A non-negative result means raw bytes stored in bHeader under this key are written.
            // Otherwise the header value is written as a String.
            if (firstIndex >= 0) {
                writer.putBytes(bHeader.get(key));
            } else {
                writer.putString((String) eHeader.valueAt(i));
            }
        }

        Item2 item = new Item2();
        item.put(1, fromTime);
        // 未指定结束时间时取当前时间之后一小时
        item.put(2, toTime > 0 ? toTime : System.currentTimeMillis() + DateUtils.HOUR_IN_MILLIS);
        item.put(3, excludeServerId);
        item.put(4, limit);
        // The direction goes on the wire as 1 for newer and 0 for older.
        item.put(5, queryNew ? 1 : 0);
        item.writeTo(writer);
        return writer;
    }

    @Override
    public byte getServiceId() {
        return 1;
    }

    @Override
    public byte getCommandId() {
        return 23;
    }

    public boolean isPersist() {
        return persist;
    }

    /**
     * Unlike the message-based constructor, fromTime and toTime are taken from the option
     * unchanged, whatever the direction.
     */
    public ThreadHistoryRequest(@NonNull MessageKey key, @NonNull QueryThreadTalkHistoryOption option) {
        this.fromAccount = key.getFromAccount();
        this.toAccount = key.getToAccount();
        this.time = key.getTime();
        this.serverId = key.getServerId();
        this.uuid = key.getUuid();
        this.sessionType = key.getSessionType();
        this.excludeServerId = option.getExcludeMessageServerId();
        this.limit = option.getLimit();
        this.queryNew = option.getDirection() == QueryDirectionEnum.QUERY_NEW;
        this.fromTime = option.getFromTime();
        this.toTime = option.getToTime();
        this.persist = option.isPersist();
    }
}
