/*
 * Mutable record for one chat session, built from its sessionId. All the other fields are public
 * and set after construction.
 */
package com.qiyukf;

import androidx.annotation.NonNull;

public class ChatSession {

    public long sessionId;
    public int staffType;
    public long groupId;
    public int groupType;
    public long staffId;
    public String sessionKey;
    public String avatarUrl;
    public String nickname;
    public boolean muted;

    public ChatSession(long sessionId) {
        this.sessionId = sessionId;
    }

    @NonNull
    @Override
    public String toString() {
        // The output holds only the id, staffType, staffId and groupId. The key, avatar, nickname
        // and muted flag are left out.
        final StringBuilder builder = new StringBuilder();
        builder.append("id:").append(sessionId).append(", staffType:").append(staffType)
                .append(", staffId:").append(staffId).append(", groupId:").append(groupId);
        return builder.toString();
    }
}
