/*
 * Turns a successful AI agent chat notify packet into an AIModelCallResult and hands it to
 * AiNotifyDispatcher. handle reads header keys 1 to 8 in turn, parses the JSON content into a call
 * content object, and fills the result from these fields. Before dispatch it clears the session's
 * entries from FriendCacheManager. Stream notifies also record the session as recent and log the
 * time since the session's stored timestamp.
 */
package com.qiyukf;

import android.os.SystemClock;
import android.text.TextUtils;

import com.qiyukf.nimlib.sdk.ai.enums.NIMAIModelStreamCallStatus;
import com.qiyukf.nimlib.sdk.ai.model.NIMAIRAGInfo;
import com.qiyukf.nimlib.sdk.ai.params.NIMAIModelCallContent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类用来处理ai agent notify 回调
 */
public class AiAgentChatNotifyHandler extends ResponseHandler {

    @Override
    public void handle(Response2 packet) {
        // Failed packets are dropped here: no result is built and nothing is dispatched.
        if (packet.isSuccess()) {
            Item2 header = ((AiAgentChatNotify) packet).getData();
            // A null header ends the handling after a log line, so no cache entries are removed.
            if (header == null) {
                Logger2.info("AIAgentChatNotifyHandler", "property is null");
                return;
            }
            int callId = header.getInteger(1);
            String aiAccount = header.getString(2);
            String sessionId = header.getString(3);
            String content = header.getString(4);
            List<NIMAIRAGInfo> aiRAGs = AiProtocolTransfer.ragListFromJson(header.getString(5));
            long timestamp = header.getLong(6);
            int aidlStreamCallStatus = header.getInteger(7);
            // The raw status integer from key 7 is mapped through typeOfValue; the log line below
            // prints the mapped enum, not the integer.
            NIMAIModelStreamCallStatus callStatus = NIMAIModelStreamCallStatus.typeOfValue(aidlStreamCallStatus);
            // Only the exact value 1 marks a stream notify; 0, 2 or any other value goes to the
            // non-stream branch.
            boolean isAIStream = header.getInteger(8) == 1;
            Logger2.info("AIAgentChatNotifyHandler", "processResponse isAIStream:" + isAIStream + ",aidlStreamCallStatus:" + callStatus);
            NIMAIModelCallContent aiModelCallContent = null;
            // An empty or null content string leaves the call content null, and the result is
            // still built and dispatched.
            if (!TextUtils.isEmpty(content)) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    aiModelCallContent = new NIMAIModelCallContent();
                    aiModelCallContent.setMsg(jsonObject.optString("msg"));
                    aiModelCallContent.setType(jsonObject.optInt("type"));
                } catch (JSONException e) {
                    Logger2.error("AIAgentChatNotifyHandler", "parse content error", e);
                }
            }
            AIModelCallResult result = new AIModelCallResult(callId, aiAccount, sessionId, aiModelCallContent);
            result.setAIRAGs(aiRAGs);
            result.setTimestamp(timestamp);
            result.setAIStream(isAIStream);
            result.setAIStreamStatus(callStatus);
            if (isAIStream) {
                FriendCacheManager.getInstance().addRecentKey(sessionId);
                // The delta is in milliseconds, since both it and the stored timestamp come from
                // elapsedRealtime; for example, stored 5000 and now 5350 logs 350.
                long timestamp0 = FriendCacheManager.getInstance().getTimestamp(sessionId);
                Logger2.info("AIAgentStreamCall", "receive V2AiAgentChatNotify post, delta = " + (SystemClock.elapsedRealtime() - timestamp0));
                // Both branches remove the same three cache entries for the session, and they do
                // it before dispatch.
                FriendCacheManager.getInstance().removePending0(sessionId);
                FriendCacheManager.getInstance().removeRequest(sessionId);
                FriendCacheManager.getInstance().removeSortedItems(sessionId);
                AiNotifyDispatcher.dispatchResult(result);
            } else {
                FriendCacheManager.getInstance().removePending0(sessionId);
                FriendCacheManager.getInstance().removeRequest(sessionId);
                FriendCacheManager.getInstance().removeSortedItems(sessionId);
                AiNotifyDispatcher.dispatchResult(result);
            }
        }
    }
}
