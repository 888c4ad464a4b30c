/*
 * Backs a chat message list. Besides the base adapter's items it keeps readUuids (the uuids of
 * messages chosen to carry a time mark), lastMessage (the mark later gaps are measured from) and
 * per-uuid progress values. refreshLastMessage walks a batch through updateTimeMark to decide
 * marks, and removeMessage hands a mark to a neighbour when its message leaves. onRefreshView lets
 * a type-specific handler flip a message's stored status to read.
 */
package com.qiyukf;

import android.content.Context;
import android.view.View;

import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.session.MsgDBHelper;
import com.qiyukf.uikit.session.helper.SendImageHelper;
import com.qiyukf.uikit.session.viewholder.MsgViewHolderFactory;
import com.qiyukf.unicorn.api.customization.msg_list.UnicornMessageHandler;
import com.qiyukf.unicorn.protocol.attach.bot.notification.WorkSheetTemplate;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MessageListAdapter extends com.qiyukf.uikit.common.adapter.BaseListAdapter<IMMessage> {
    /**
     * Holds the uuids that updateTimeMark or removeMessage marked; isRead checks membership here,
     * not the message's stored status.
     */
    private Set<String> readUuids = new HashSet<>();
    /**
     * Reference point for the five-minute gap when refreshLastMessage continues without reverse;
     * null means the next non-notification message gets marked.
     */
    private IMMessage lastMessage;
    private Map<String, Float> progressByUuid = new HashMap<>();
    private QueueListener queueListener;
    private MessageListCallback messageCallback;

    public MessageListAdapter(Context context, List<IMMessage> data, AdapterDelegate eventListener) {
        super(context, data, eventListener);
    }

    public void setMessageCallback(MessageListCallback messageCallback) {
        this.messageCallback = messageCallback;
    }

    public QueueListener getQueueListener() {
        return queueListener;
    }

    public boolean isRead(IMMessage message) {
        return readUuids.contains(message.getUuid());
    }

    @Override
    public void onRefreshView(int position) {
        super.onRefreshView(position);

        IMMessage message = getItem(position);
        UnicornMessageHandler handler = MsgViewHolderFactory.getMsgHandlerByType(message);
        if (handler != null) {
            // Status is taken before the handler runs. Only a message that was unread and that the
            // handler reports as changed is set to read and written to the database, so
            // re-rendering a read message never rewrites it.
            boolean read = message.getStatus() == MsgStatusEnum.read;
            boolean changed = handler.onMessage(context, message, read);
            if (!read && changed) {
                message.setStatus(MsgStatusEnum.read);
                MsgDBHelper.updateMessage((com.qiyukf.nimlib.session.IMMessageImpl) message);
            }
        }
    }

    public void setQueueListener(QueueListener queueListener) {
        this.queueListener = queueListener;
    }

    public float getProgress(IMMessage message) {
        Float progress = progressByUuid.get(message.getUuid());
        // A message never given progress reports 0.
        if (progress == null) return 0;
        return progress;
    }

    public MessageListCallback getMessageCallback() {
        return messageCallback;
    }

    public void removeMessage(IMMessage message) {
        if (message != null) {
            // Finds the first item that isTheSame as the argument; with no match, index ends equal
            // to getCount and nothing is removed.
            int index = 0;
            for (IMMessage msg : getItems()) {
                if (msg.isTheSame(message)) {
                    break;
                }
                index++;
            }
            if (index < getCount()) {
                getItems().remove(index);
                // Only a marked message hands its mark on; removing an unmarked one just refreshes
                // the list.
                if (readUuids.contains(message.getUuid())) {
                    setRead(message, false);
                    if (getCount() > 0) {
                        // The neighbour is the item that moved into the removed slot, or the new
                        // last item when the removed one was last. With 3 items and index 2
                        // removed, getCount is 2, so item 1 is taken.
                        IMMessage lastMsg = index == getCount() ? getItem(index - 1) : getItem(index);
                        switch (lastMsg.getMsgType()) {
                            // A notification neighbour gets no mark. If lastMessage was the
                            // removed message, it falls back to the newest still-marked item,
                            // scanning from the end, or stays null.
                            case notification:
                                setRead(lastMsg, false);
                                if (lastMessage != null && lastMessage.isTheSame(message)) {
                                    lastMessage = null;
                                    for (int i = getCount() - 1; i >= 0; i--) {
                                        IMMessage tmp = getItem(i);
                                        if (isRead(tmp)) {
                                            lastMessage = tmp;
                                            break;
                                        }
                                    }
                                }
                                break;
                            default:
                                // Any other neighbour inherits the mark and becomes lastMessage
                                // when there was none or the removed message was it.
                                setRead(lastMsg, true);
                                if (lastMessage == null || lastMessage.isTheSame(message)) {
                                    lastMessage = lastMsg;
                                }
                        }
                    } else {
                        lastMessage = null;
                    }
                }
                notifyDataSetChanged();
            }
        }
    }

    public void setProgress(IMMessage message, float progress) {
        progressByUuid.put(message.getUuid(), progress);
    }

    public void refreshLastMessage(List<IMMessage> datas, boolean reverse, boolean limit) {
        // With reverse the batch starts with no reference, so its first non-notification message
        // is marked; otherwise the batch continues from lastMessage.
        IMMessage last = reverse ? null : lastMessage;
        for (IMMessage message : datas) {
            // last advances only to marked messages, so each gap is measured from the previous
            // mark, not from the previous message.
            if (updateTimeMark(message, last)) {
                last = message;
            }
        }
        // Only when limit is set does the batch's final mark become the reference for later
        // batches.
        if (limit) {
            lastMessage = last;
        }
    }

    private void setRead(IMMessage message, boolean read) {
        if (read) {
            readUuids.add(message.getUuid());
        } else {
            readUuids.remove(message.getUuid());
        }
    }

    /**
     * Returns whether message got a mark; notifications always lose theirs and never become the
     * reference.
     */
    private boolean updateTimeMark(IMMessage message, IMMessage last) {
        switch (message.getMsgType()) {
            case notification:
                setRead(message, false);
                return false;
            default:
                if (last == null) {
                    setRead(message, true);
                    return true;
                }

                long lastTime = last.getTime();
                long time = message.getTime();
                // a new mark only after five minutes since the last marked message
                if (time - lastTime < 300000L) {
                    setRead(message, false);
                    return false;
                } else {
                    setRead(message, true);
                    return true;
                }
        }
    }

    public interface QueueListener {
        void reRequestEvent();

        void quitQueueEvent();
    }

    public interface MessageListCallback {
        void loadHistory(long time, String messageId, int count, int order, RequestCallback<String> callback);

        boolean onMessageClick(View view, View contentView, IMMessage message);

        void resend(IMMessage message);

        void deleteMessage(IMMessage message);

        void clearInput();

        void submitWorkSheet(WorkSheetTemplate workSheetTemplate, String message, RequestCallback<String> callback);

        boolean isSessionActive();

        void shouldCollapseInputPanel();

        void sendImage(SendImageHelper.Callback callback);

        void sendMessageToInputPanel(IMMessage message);
    }
}
