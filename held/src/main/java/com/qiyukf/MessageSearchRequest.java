/*
 * Carries the filters of a message search within one session and serialises them as a
 * numbered-field record for the network layer. The constructor only stores its arguments. encode
 * writes the six scalar fields under keys 1 to 6 on every call, and adds each of the five list
 * filters under keys 7 to 11 only when that list holds something, as one comma-joined string.
 * getService and getCmd return a fixed pair that goes with the encoded packet.
 */
package com.qiyukf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.List;

public class MessageSearchRequest extends BaseRequest2 {

    @NonNull
    private final String sessionId;                   // 会话id
    private final long beginTime;                    // 搜索时间段开始
    private final long endTime;                      // 搜索时间段结束
    private final int limit;                        // 返回结果最大数量
    private final int sortOrder;                    // 排序方式
    private final int searchType;                   // 搜索类型
    @Nullable
    private final List<String> fromAccounts;           // 发送者accid过滤
    @Nullable
    private final List<String> toAccounts;             // 接收者accid过滤
    @Nullable
    private final List<String> keywords;               // 关键词
    @Nullable
    private final List<MsgTypeEnum> msgTypes;          // 类型过滤
    @Nullable
    private final List<Integer> subtypes;              // 子类型过滤

    public MessageSearchRequest(@NonNull String sessionId, long beginTime, long endTime, int limit,
                                int sortOrder, int searchType,
                                @Nullable List<String> fromAccounts,
                                @Nullable List<String> toAccounts,
                                @Nullable List<String> keywords,
                                @Nullable List<MsgTypeEnum> msgTypes,
                                @Nullable List<Integer> subtypes) {
        this.sessionId = sessionId;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.limit = limit;
        this.sortOrder = sortOrder;
        this.searchType = searchType;
        this.fromAccounts = fromAccounts;
        this.toAccounts = toAccounts;
        this.keywords = keywords;
        this.msgTypes = msgTypes;
        this.subtypes = subtypes;
    }

    /**
     * The ternary boxes the value, so String.valueOf takes its Object overload and a null type
     * becomes the text "null" instead of throwing.
     */
    private static String msgTypeValue(MsgTypeEnum mte) {
        return String.valueOf(mte == null ? null : mte.getValue());
    }

    public static String encodeMsgType(MsgTypeEnum mte) {
        return msgTypeValue(mte);
    }

    @Override
    public PacketWriter encode() {
        Item2 ops = new Item2();
        ops.put(1, sessionId);
        ops.put(2, beginTime);
        ops.put(3, endTime);
        ops.put(4, limit);
        ops.put(5, sortOrder);
        ops.put(6, searchType);
        // A null or empty filter list leaves its key out of the record rather than sending an
        // empty string; for example keywords ["a","b"] go out under key 9 as "a,b".
        if (!CollectionUtils2.isEmpty(fromAccounts)) {
            ops.put(7, CollectionUtils2.join(fromAccounts, ","));
        }
        if (!CollectionUtils2.isEmpty(toAccounts)) {
            ops.put(8, CollectionUtils2.join(toAccounts, ","));
        }
        if (!CollectionUtils2.isEmpty(keywords)) {
            ops.put(9, CollectionUtils2.join(keywords, ","));
        }
        if (!CollectionUtils2.isEmpty(msgTypes)) {
            // Message types are turned into their numeric values through encodeMsgType before
            // joining.
            ops.put(10, CollectionUtils2.join(msgTypes, ",", MessageSearchRequest::encodeMsgType));
        }
        if (!CollectionUtils2.isEmpty(subtypes)) {
            ops.put(11, CollectionUtils2.join(subtypes, ","));
        }
        PacketWriter out = new PacketWriter();
        ops.writeTo(out);
        return out;
    }

    @Override
    public byte getService() {
        return 7;
    }

    @Override
    public byte getCmd() {
        return 26;
    }
}
