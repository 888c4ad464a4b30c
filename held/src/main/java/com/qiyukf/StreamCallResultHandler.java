/*
 * Handles a streamed reply for one AI agent request. Each incoming message either adds its chunks
 * to a per-request sorted set held by the shared cache manager, or reads that set as it stands.
 * The newest chunk and the full set are then dispatched through the session. Replies for request
 * ids the cache manager reports as recent are dropped before any of this.
 */
package com.qiyukf;

import java.util.SortedSet;

class StreamCallResultHandler extends BaseRequestHandler {
    final AIAgentSession session;

    final AIStreamCallResult streamCallResult;

    public StreamCallResultHandler(AIAgentSession aIAgentSession, BaseRequest2 baseRequest2, Quota quota, AIStreamCallResult aIStreamCallResult) {
        super(baseRequest2, quota);
        this.session = aIAgentSession;
        this.streamCallResult = aIStreamCallResult;
    }

    @Override // com.qiyukf.BaseRequestHandler
    public void onStreamResult(ProtocolMessage protocolMessage) {
        // A request whose result already came back must not dispatch again, so late stream
        // messages end here.
        if (FriendCacheManager.getInstance().isRecentKey(this.streamCallResult.getRequestId())) {
            Logger2.info("AIAgentStreamCallNotifyHandler", "requestId:" + this.streamCallResult.getRequestId() + "result has return,ignore this stream result");
            return;
        }
        SortedSet<AiStreamChunk> sortedSetAddSortedItems;
        if (protocolMessage.isChunkResponse()) {
            GetAiStreamChunksResponse getAiStreamChunksResponse = (GetAiStreamChunksResponse) protocolMessage;
            sortedSetAddSortedItems = FriendCacheManager.getInstance().addSortedItems(this.streamCallResult.getRequestId(), getAiStreamChunksResponse.getChunks());
        } else {
            // Non-chunk messages add nothing and reuse the chunks gathered so far.
            sortedSetAddSortedItems = FriendCacheManager.getInstance().getSortedItems(this.streamCallResult.getRequestId());
        }
        // last() is the highest chunk in the set's order; SortedSet.last throws
        // NoSuchElementException when the set is empty.
        AIAgentSession.dispatchStreamResult(this.session, this.streamCallResult, sortedSetAddSortedItems.last(), sortedSetAddSortedItems);
        AIAgentSession.getPendingRequests(this.session).remove(this.streamCallResult.getRequestId());
    }
}
