/*
 * Handles the server's acknowledgement of a sent message. It looks up the originating request and
 * takes the message from its callback's first argument. It then writes status, server id,
 * timestamp, extensions and status code to the database and to the message object, refreshes
 * recents and caches, and finally logs and runs the callback handler chosen by the response code.
 * When a second timeout is configured, requests with a MethodEvent callback are kept in
 * pendingCallbacks by header id for that many milliseconds. This lets a later response carrying
 * the same id still reach its message.
 */
package com.qiyukf;

import android.text.TextUtils;

import com.qiyukf.nimlib.SdkContext;
import com.qiyukf.nimlib.sdk.SecondTimeoutConfig;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.TeamMessageReceipt;
import com.qiyukf.nimlib.sdk.msg.model.TeamMsgAckInfo;
import com.qiyukf.nimlib.session.MessageImpl;
import com.qiyukf.nimlib.session.MsgDBHelper;
import com.qiyukf.nimlib.session.RecentHelper;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadUtils3 extends AbstractEventDispatcher {

    // requests kept for a while after the ack so that a late second response can still find its message
    private Map<Short, BaseRequest2> pendingCallbacks = new ConcurrentHashMap<>();

    /**
     * Returns an unstarted thread built by createThread.
     */
    public static Thread newThread(Runnable r) {
        return createThread(r);
    }

    @Override
    public void onSendMessageAck(Response2 response) {
        BaseRequest2 request;
        // These defaults remain when the ack failed, so the setters below then write 0 or null.
        long clientTime = 0L;
        long msgId = 0L;
        String callbackExtension = null;
        String remoteExtension = null;
        int statusCode = 0;
        Item2 item = ((TalkResponse)response).getProperty();
        if (response.isSuccess()) {
            clientTime = item.getLong(7);
            msgId = item.getLong(12);
            callbackExtension = item.getString(40);
            remoteExtension = item.getString(45);
            CacheManager.updateTimestamp(clientTime);
            statusCode = item.getInt(61);
        }

        MsgStatusEnum status = response.isSuccess() ? MsgStatusEnum.success : MsgStatusEnum.fail;
        int statusValue = status.getValue();
        SecondTimeoutConfig secondTimeoutConfig = SdkContext.getInstance().secondTimeoutForSendMessage;
        // A missing config gives 0, which turns off keeping requests in pendingCallbacks.
        long timeoutThreshold = secondTimeoutConfig == null ? 0 : secondTimeoutConfig.sendMessageSecondTimeout;
        request = CommandDispatcher.getInstance().getPending(response);
        short id = response.getHeader().getId();
        // With a threshold of 5000, the request is stored under its id and removed 5000 ms later.
        // The executor's default policy still runs an already scheduled delayed task after
        // shutdown.
        if (request != null && request.getCallback() instanceof MethodEvent && timeoutThreshold > 0) {
            pendingCallbacks.put(Short.valueOf(id), request);
            ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new SafeThreadFactory());
            executor.schedule(() -> removePending(id), timeoutThreshold, TimeUnit.MILLISECONDS);
            executor.shutdown();
        }
        MethodEvent event = null;
        MessageImpl message = null;
        // Without a usable request from the dispatcher, a request kept from an earlier response
        // with the same id is used instead.
        if (request == null || !(request.getCallback() instanceof MethodEvent)) {
            BaseRequest2 pending = this.pendingCallbacks.get(Short.valueOf(id));
            if (pending != null) {
                event = (MethodEvent)pending.getCallback();
                message = (MessageImpl)event.getArgs()[0];
            }
        } else {
            event = (MethodEvent)request.getCallback();
            message = (MessageImpl)event.getArgs()[0];
        }

        if (message != null) {
            String  sessionId = message.getSessionId();
            String uuid = message.getUuid();
            SessionTypeEnum sessionType = message.getSessionType();
            // The database is updated only on success; on failure only the in-memory message
            // changes.
            if (status != MsgStatusEnum.fail) {
                MsgDBHelper.setMessageStatus(message.getDbId(), statusValue, clientTime, msgId);
                MsgDBHelper.queryRecentContact(sessionId, sessionType);

                MessageImpl last = MsgDBHelper.queryLatestMessage(sessionId, sessionType.getValue());
                // The recent contact goes through RecentHelper only when this message is the
                // session's latest by uuid; otherwise its stored status is set by uuid.
                if (last != null && !TextUtils.isEmpty(uuid) && uuid.equals(last.getUuid())) {
                    RecentHelper.updateRecentStatus(message, MsgStatusEnum.statusOfValue(statusValue), clientTime);
                } else {
                    MsgDBHelper.setRecentStatus(message.getUuid(), statusValue, clientTime);
                }

                MsgDBHelper.updateMessageCallbackExt(message.getDbId(), callbackExtension);
            }

            message.setStatus(status);
            if (clientTime > 0) {
                message.setTimestamp(clientTime);
            }

            message.setServerId(msgId);
            message.setCallbackExt(callbackExtension);
            message.setRemoteExt(remoteExtension);
            if (response.isSuccess()) {
                int code = response.getCode();
                // A nonzero status code from the ack overrides the response code; a response code
                // of 200 with a zero status code keeps 200.
                if (statusCode != 0) {
                    code = statusCode;
                }

                MsgDBHelper.setMessageStatusCode(message.getUuid(), code);
                message.setStatusCode(code);
            } else {
                short code = response.getCode();
                MsgDBHelper.setMessageStatusCode(message.getUuid(), code);
                message.setStatusCode(code);

            }

            MessageManager.getInstance().saveMessage(message);
            TeamCache.add(message);
            // The message leaves MessageCache once its ack has been handled, whatever the outcome.
            MessageCache.getInstance().remove(message.getUuid());

            // 发送成功
            if (response.isSuccess()) {
                TeamReceiptManager.getInstance().onMessageSent(message);
                if (item != null && item.contains(112)) {
                    int tsReadCount = item.getInt(112);
                    // Negative counts are skipped; the receipt pairs the session and uuid with 0
                    // and the ack's count.
                    if (tsReadCount >= 0) {
                        TeamMessageReceipt receiptMsg = new TeamMessageReceipt(new TeamMsgAckInfo(message.getSessionId(), message.getUuid(), 0, tsReadCount));
                        ArrayList<TeamMessageReceipt> receiptMsgList = new ArrayList<TeamMessageReceipt>(1);
                        receiptMsgList.add(receiptMsg);
                        TeamReceiptSender.getInstance().send(receiptMsgList);
                        TeamCache.addAll(receiptMsgList);
                    }
                }
            }
        }

        // Saved again with the raw response code, even on success when a different status code was
        // stored above.
        short code = response.getCode();
        if(message != null){
            MessageManager.getInstance().saveMessage(message, code);
            TeamCache.addRecent(RecentHelper.toRecent(message));
        }

        if (event != null) {
            response.getCode();
            StringBuilder sb = new StringBuilder();
            // Only 200 gets the plain ack prefix; any other code is logged with its value.
            if(code == 200){
                sb.append("send message ack: ");
            }else{
                sb.append("send message failed: [response code = ").append(code).append("] ");
            }

            sb.append("[")
                    .append(message.getSessionType())
                    .append(" ").append(message.getSessionId())
                    .append(" ").append(message.getUuid())
                    .append(" ").append(message.getCallbackExtension()).append("]");
            LogUtil.d(sb.toString());
            // Runs last, after persistence, so the handler sees the updated message state.
            event.getHandler(code).invoke();
        }
    }

    private static Thread createThread(Runnable r) {
        Thread thread = new Thread(r);
        thread.setName("TalkResponseSingleThread");
        return thread;
    }

    /**
     * Runs on the scheduler thread once the timeout has elapsed.
     */
    private void removePending(short id) {
        pendingCallbacks.remove(Short.valueOf(id));
    }
}
