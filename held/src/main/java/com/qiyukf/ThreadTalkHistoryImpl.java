/*
 * Holds a fixed snapshot of a thread's root message, time, reply count and replies, and returns
 * each through the thread-history getters.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.msg.model.ThreadTalkHistory;
import com.qiyukf.nimlib.session.SessionMessage;

import java.util.ArrayList;
import java.util.List;

public class ThreadTalkHistoryImpl implements ThreadTalkHistory {

    private final SessionMessage thread;
    private final long time;
    /**
     * Stored as given and not derived from the reply list's size, so the two may differ.
     */
    private final int replyAmount;
    private final List<IMMessage> replyList;

    public ThreadTalkHistoryImpl(SessionMessage thread, long time, int replyAmount, List<SessionMessage> replyList) {
        this.thread = thread;
        this.time = time;
        this.replyAmount = replyAmount;
        // Copies the replies into a new list, so later changes to the caller's list do not show
        // here; a null list throws NullPointerException.
        this.replyList = new ArrayList<>(replyList);
    }

    @Override
    public int getReplyAmount() {
        return replyAmount;
    }

    @Override
    public List<IMMessage> getReplyList() {
        return replyList;
    }

    @Override
    public IMMessage getThread() {
        return thread;
    }

    @Override
    public long getTime() {
        return time;
    }
}
