/*
 * Holds an immutable record of a session pinned to the top, built either from a protocol item or
 * from explicit values.
 */
package com.qiyukf;

import android.util.Pair;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.qiyukf.nimlib.session.SessionKeyUtil;

public class StickTopSessionImpl implements StickTopSessionInfo {

    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final String ext;
    private final long createTime;
    private final long updateTime;

    public StickTopSessionImpl(Item2 item) {
        // Field 1 holds an encoded session key, and SessionKeyUtil.decode returns the type as
        // first and the id as second. Fields 2, 3 and 4 give the extension text, create time and
        // update time.
        Pair pair = SessionKeyUtil.decode(item.getString(1));
        sessionId = (String) pair.second;
        sessionType = (SessionTypeEnum) pair.first;
        ext = item.getString(2);
        createTime = item.getLong(3);
        updateTime = item.getLong(4);
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public String getExt() {
        return ext;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Takes the values directly, with no decoding or checks.
     */
    public StickTopSessionImpl(String sessionId, SessionTypeEnum sessionType, String ext, long createTime, long updateTime) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.ext = ext;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
