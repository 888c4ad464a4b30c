/*
 * Implements the AI service by turning each call into a keyed request item and handing it to the
 * command dispatcher, linked to the current thread's invocation through getCurrent. Adding and
 * removing listeners goes straight to a shared registry. proxyAIModelCall and
 * stopAIModelStreamCall check their parameters first and, when the check fails, complete the
 * current invocation with result code 414 without sending anything. Both track request ids in the
 * FriendCacheManager singleton: a proxy call whose id the cache reports as hot is refused, and a
 * successful stop moves its id out of the pending, request and sorted sets into the recent keys.
 * Each future-returning method returns null, so results reach the caller through the current
 * invocation.
 */
package com.qiyukf;

import com.qiyukf.nimlib.SdkContext;
import com.qiyukf.nimlib.sdk.InvocationFuture;
import com.qiyukf.nimlib.sdk.ai.NIMAIListener;
import com.qiyukf.nimlib.sdk.ai.NIMAIService;
import com.qiyukf.nimlib.sdk.ai.config.NIMProxyAICallAntispamConfig;
import com.qiyukf.nimlib.sdk.ai.model.NIMAIUser;
import com.qiyukf.nimlib.sdk.ai.params.NIMAIModelStreamCallStopParams;
import com.qiyukf.nimlib.sdk.ai.params.NIMProxyAIModelCallParams;

import java.util.List;

public class AIServiceImpl extends ThreadLocalHolder implements NIMAIService {

    @Override
    public void addAIListener(NIMAIListener listener) {
        AIListenerRegistry.add(listener);
    }

    @Override
    public InvocationFuture<List<NIMAIUser>> getAIUserList() {
        // An empty item is sent, since no fields are set for this request.
        Item2 item = new Item2();
        BaseRequest2 request = new GetAIUserListRequest(item);
        // Attaches the current thread's invocation so the request stays linked to the call that
        // made it.
        request.setInvocation(getCurrent());
        CommandDispatcher.getInstance().send(request, Quota.DEFAULT_QUOTA);
        return null;
    }

    @Override
    public InvocationFuture<Void> proxyAIModelCall(NIMProxyAIModelCallParams params) {
        if (params != null && params.isValid()) {
            String requestId = params.getRequestId();
            // A request id is added as a hot key only after a successful response below, so this
            // check refuses an id that has already been proxied successfully.
            if (FriendCacheManager.getInstance().isHotKey(requestId)) {
                Logger2.error("NIMAIService", "proxyAIModelCall requestId has used,requestId = " + requestId);
                getCurrent().setResultCode(414).complete();
                return null;
            }
            // Field keys are 1 account id, 3 request id, 4 content JSON, 2 message list JSON, 5
            // prompt variables and 6 model config JSON.
            Item2 item = new Item2();
            item.put(1, params.getAccountId());
            item.put(3, params.getRequestId());
            item.put(4, AiProtocolTransfer.contentToJson(params.getContent()));
            item.put(2, AiProtocolTransfer.messageListToJson(params.getMessages()));
            item.put(5, params.getPromptVariables());
            item.put(6, AiProtocolTransfer.configToJson(params.getModelConfigParams()));
            NIMProxyAICallAntispamConfig antispamConfig = params.getAntispamConfig();
            // Antispam keys 7 and 8 are written only when a config is present, and the enabled
            // flag is sent as 1 or 0.
            if (antispamConfig != null) {
                item.put(7, antispamConfig.getAntispamBusinessId());
                item.put(8, antispamConfig.isAntispamEnabled() ? 1 : 0);
            }
            // Key 9 carries the stream flag as 1 or 0.
            item.put(9, params.isAIStream() ? 1 : 0);
            BaseRequest2 request = new ProxyAIModelCallRequest(item);
            request.setInvocation(getCurrent());
            // This send passes a handler instead of a quota, so the id becomes hot only on
            // success, and a failed call leaves the id usable again.
            CommandDispatcher.getInstance().send(new BaseRequestHandler(request) {
                @Override
                public void onResponse(Response2 response) {
                    if (response.isSuccess()) {
                        FriendCacheManager.getInstance().addHotKey(requestId);
                    }
                }
            });
            return null;
        }
        Logger2.error("NIMAIService", "proxyAIModelCall params is invalid");
        getCurrent().setResultCode(414).complete();
        return null;
    }

    @Override
    public void removeAIListener(NIMAIListener listener) {
        AIListenerRegistry.remove(listener);
    }

    @Override
    public InvocationFuture<Void> stopAIModelStreamCall(NIMAIModelStreamCallStopParams params) {
        // Null params and invalid params both complete with 414 but log different messages.
        if (params == null) {
            Logger2.error("NIMAIService", "stopAIModelStreamCall params is null");
            getCurrent().setResultCode(414).complete();
            return null;
        } else if (params.isValid()) {
            String requestId = params.getRequestId();
            Item2 item = new Item2();
            // Key 2 is the request id, key 4 the signed-in account from SdkContext, key 3 the
            // agent chunk type value, and key 6 the account id from params.
            item.put(2, requestId);
            item.put(4, SdkContext.getAccount());
            item.put(3, StreamChunkType.AI_STREAM_CHUNK_TYPE_AGENT.getValue());
            item.put(6, params.getAccountId());
            BaseRequest2 request = new StopAiStreamRequest(item);
            request.setInvocation(getCurrent());
            CommandDispatcher.getInstance().send(new BaseRequestHandler(request) {
                @Override
                public void onResponse(Response2 response) {
                    // The cache is updated only on a successful response, so a failed stop leaves
                    // the request id's pending and sorted state as it was.
                    if (response.isSuccess()) {
                        FriendCacheManager.getInstance().getClass();
                        FriendCacheManager.getInstance().removePending(requestId);
                        FriendCacheManager.getInstance().addRecentKey(requestId);
                        FriendCacheManager.getInstance().removeRequest(requestId);
                        FriendCacheManager.getInstance().removeSortedItems(requestId);
                    }
                }
            });
            return null;
        } else {
            Logger2.error("NIMAIService", "stopAIModelStreamCall params is invalid");
            getCurrent().setResultCode(414).complete();
            return null;
        }
    }
}
