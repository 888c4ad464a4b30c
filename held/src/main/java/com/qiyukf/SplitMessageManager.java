/*
 * Moves large payloads as numbered Base64 chunks in both directions. sendSplit encodes text, cuts
 * it into 4000-character chunks, sends each chunk as its own attachment and merges the per-chunk
 * callbacks into one result. receiveSplit gathers incoming chunks by session and split id. Once
 * every index has arrived, it joins the chunks in index order, decodes them and delivers the
 * result as a stored message or as a notification.
 */
package com.qiyukf;

import android.util.Base64;
import android.util.SparseArray;

import cache.BoundedCache;

import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.CustomNotification;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;
import com.qiyukf.unicorn.protocol.attach.YsfNotificationParser;
import com.qiyukf.unicorn.protocol.attach.notification.SplitMessageAttachment;
import com.qiyukf.unicorn.protocol.attach.notification.SplitSendMessageAttachment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class SplitMessageManager {

    public static SplitMessageManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        private static SplitMessageManager INSTANCE = new SplitMessageManager();

        public static SplitMessageManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Groups still waiting for chunks. The cache is built with size 5, and BoundedCache decides
     * what happens when a sixth group arrives.
     */
    private BoundedCache<String, SparseArray<SplitMessageAttachment>> pendingSplits = new BoundedCache<>(5);

    private SplitMessageManager() {
    }

    public void receiveSplit(long localTime, String sessionId, SplitMessageAttachment msg) {
        // The group key joins the session id, a slash and the split id, so equal split ids from
        // different sessions stay in separate groups.
        String id = android.support.v4.media.d_2.c(sessionId, "/").append(msg.getSplitId()).toString();

        SparseArray<SplitMessageAttachment> splits = pendingSplits.get(id);
        if (splits == null) {
            splits = new SparseArray<>();
            pendingSplits.put(id, splits);
        }

        // Chunks are stored by index, so a repeated index replaces the earlier chunk and does not
        // count twice toward completion.
        splits.put(msg.getSplitIndex(), msg);

        // Completion compares the number of distinct indices held with the count carried by the
        // latest chunk. For a count of 3, chunks 0 and 2 wait, and chunk 1 triggers assembly of 0,
        // 1 and 2.
        if (splits.size() == msg.getSplitCount()) {
            // The group is removed before decoding, so a late duplicate chunk starts a new group
            // instead of joining the finished one.
            pendingSplits.remove(id);

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < splits.size(); i++) {
                SplitMessageAttachment split = splits.get(i);
                sb.append(split.getSplitContent());
            }
            String content = new String(Base64.decode(sb.toString(), Base64.DEFAULT));

            MsgAttachment att = YsfNotificationParser.getInstance().parse(content);
            if (att != null) {
                // Type 1 becomes a message that uses the session id as both sender and session and
                // is handed to LocalMessageStore. Any other type is delivered only when the
                // attachment is a YsfAttachmentBase; a null parse result is dropped.
                if (msg.getMsgType() == 1) {
                    LocalMessageStore.sendMessage(MessageFactory.createMessage(sessionId, sessionId, SessionTypeEnum.Ysf, msg.getMsgId(), att, localTime));
                } else if (att instanceof YsfAttachmentBase) {
                    CustomNotification notification = new CustomNotification();
                    notification.setSessionType(SessionTypeEnum.Ysf);
                    notification.setSessionId(sessionId);
                    notification.setFromAccount(sessionId);
                    notification.setContent(att.toJson(true));
                    notification.setTime(localTime > 0L ? localTime : System.currentTimeMillis());
                    TeamCache.dispatch(notification);
                }
            }
        }
    }

    public void sendSplit(String sessionId, String content, String splitId, final RequestCallback<Void> callback) {
        String base64 = Base64.encodeToString(content.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);

        List<String> contentList = new ArrayList<>();
        int currentIndex = 0;
        // Each chunk is 4000 characters except the shorter last one: 9000 Base64 characters give
        // 4000, 4000 and 1000. Empty content gives no chunks, so nothing is sent and the callback
        // is never called.
        while (currentIndex < base64.length()) {
            int endIndex = currentIndex + 4000;
            int end = Math.min(endIndex, base64.length());
            contentList.add(base64.substring(currentIndex, end));
            currentIndex = endIndex;
        }

        final int length = contentList.size();
        final AtomicInteger tasks = new AtomicInteger(length);
        // Integer.MIN_VALUE marks that no failure code has arrived yet. Only the first failure
        // code and the first exception are kept.
        final AtomicInteger code = new AtomicInteger(Integer.MIN_VALUE);
        final AtomicReference<Throwable> th = new AtomicReference<>();
        for (int i = 0; i < length; i++) {
            SplitSendMessageAttachment attachment = new SplitSendMessageAttachment();
            attachment.setSplitId(splitId);
            attachment.setSplitIndex(i);
            attachment.setSplitCount(length);
            attachment.setSplitContent(contentList.get(i));

            MessageSender2.send(attachment, sessionId).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    notifyIfDone(callback, tasks, code, th);
                }

                @Override
                public void onException(Throwable exception) {
                    AtomicReference<Throwable> ref = th;
                    // The loop exits once the slot holds any exception, so a later exception never
                    // replaces the first.
                    while (!ref.compareAndSet(null, exception)) {
                        if (ref.get() != null) {
                            break;
                        }
                    }
                    notifyIfDone(callback, tasks, code, th);
                }

                @Override
                public void onFailed(int c) {
                    code.compareAndSet(Integer.MIN_VALUE, c);
                    notifyIfDone(callback, tasks, code, th);
                }
            });
        }
    }

    /**
     * Every chunk callback decrements the shared counter, and only the call that reaches zero
     * reports. An exception wins over a failure code, which wins over success; with a null
     * callback the result is discarded.
     */
    public static void notifyIfDone(RequestCallback<Void> callback,
                                    AtomicInteger tasks,
                                    AtomicInteger code, AtomicReference<Throwable> th) {
        if (tasks.decrementAndGet() == 0) {
            if (callback != null) {
                if (th.get() != null) {
                    callback.onException(th.get());
                } else if (code.get() != Integer.MIN_VALUE) {
                    callback.onFailed(code.get());
                } else {
                    callback.onSuccess(null);
                }
            }
        }
    }
}
