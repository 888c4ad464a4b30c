/*
 * Holds the per-session roaming points that come back with a recent-session incremental sync. The
 * request's roaming timestamp and sync type are read from one protocol item, and each session item
 * becomes a SessionReliableInfo. These are stored in a map keyed by session type plus id. Lookups
 * rebuild the same key, so parse and getReliableInfo must both use SessionKeyUtil.getUniqueKey.
 * The response timestamp is not part of the parsed data and is filled in afterwards through its
 * setter.
 */
package com.qiyukf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 最近会话增量可靠性数据
 * 最近会话增量接口拉取的数据
 */
public class RecentReliableInfo {

    /**
     * 请求同步时用的漫游点
     */
    private final long syncRequestRoamingTimestamp;

    /**
     * 最近会话增量的 session_type
     */
    private final com.qiyukf.nimlib.session.SessionSyncType type;

    /**
     * 最近会话增量响应的时间戳
     */
    private long syncResponseTimestamp;

    /**
     * 最近会话增量接口响应时带回来的可靠性数据（漫游点）
     * map 中的 key 是由会话类型和会话 id 生成的唯一键
     * map 中的 value 是该会话对应的可靠性数据（漫游点）
     */
    @NonNull
    private final HashMap<String, SessionReliableInfo> syncSessionReliableInfos;


    /**
     * Private so that instances come only from parse; the map starts empty and parse fills it.
     */
    private RecentReliableInfo(long syncRequestRoamingTimestamp, com.qiyukf.nimlib.session.SessionSyncType type) {
        this.syncRequestRoamingTimestamp = syncRequestRoamingTimestamp;
        this.type = type;
        this.syncSessionReliableInfos = new HashMap<>();
    }

    /**
     * Field 1 of protocolField is the request roaming timestamp and field 2 is the numeric sync
     * type. Each entry of sessionProtocolFields is parsed on its own.
     */
    public static RecentReliableInfo parse(@NonNull Item2 protocolField, @NonNull List<Item2> sessionProtocolFields) {
        // 请求中的漫游点
        long syncRequestRoamingTimestamp = protocolField.getLong(1);
        com.qiyukf.nimlib.session.SessionSyncType type = com.qiyukf.nimlib.session.SessionSyncType.fromValue(protocolField.getInteger(2));

        RecentReliableInfo recentReliableInfo = new RecentReliableInfo(syncRequestRoamingTimestamp, type);

        for (Item2 field : sessionProtocolFields) {
            SessionReliableInfo sessionReliableInfo = SessionReliableInfo.parse(field);
            // Entries without an id or a type cannot form a key, so they are dropped rather than
            // stored under a partial key.
            if (sessionReliableInfo.getSessionId() == null || sessionReliableInfo.getSessionType() == null) {
                continue;
            }

            // If two items give the same type and id, put lets the later one replace the earlier.
            String uniqueKey = com.qiyukf.nimlib.session.SessionKeyUtil.getUniqueKey(sessionReliableInfo.getSessionType(), sessionReliableInfo.getSessionId());
            recentReliableInfo.syncSessionReliableInfos.put(uniqueKey, sessionReliableInfo);
        }

        return recentReliableInfo;
    }

    /**
     * Returns the internal map itself, so a caller's changes show up in later getReliableInfo
     * calls.
     */
    public Map<String, SessionReliableInfo> getSyncSessionReliableInfos() {
        return syncSessionReliableInfos;
    }

    public com.qiyukf.nimlib.session.SessionSyncType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "RecentReliableInfo{" +
                "syncRequestRoamingTimestamp=" + syncRequestRoamingTimestamp +
                ", type=" + type +
                ", syncResponseTimestamp=" + syncResponseTimestamp +
                ", syncSessionReliableInfos=" + syncSessionReliableInfos +
                '}';
    }

    /**
     * Stays 0 until setSyncResponseTimestamp is called, because parse never sets it.
     */
    public long getSyncResponseTimestamp() {
        return syncResponseTimestamp;
    }

    public void setSyncResponseTimestamp(long syncResponseTimestamp) {
        this.syncResponseTimestamp = syncResponseTimestamp;
    }

    /**
     * 根据条件获取指定会话的可靠性数据
     *
     * @param sessionId   会话 id
     * @param sessionType 会话类型
     * @return 返回会话的可靠性数据，若不存在则返回 null
     */
    @Nullable
    public SessionReliableInfo getReliableInfo(String sessionId, SessionTypeEnum sessionType) {
        // Builds the key the same way parse does; returns null when that session was skipped or
        // absent.
        String uniqueKey = com.qiyukf.nimlib.session.SessionKeyUtil.getUniqueKey(sessionType, sessionId);
        return syncSessionReliableInfos.get(uniqueKey);
    }
}
