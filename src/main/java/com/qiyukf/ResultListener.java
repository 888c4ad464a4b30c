package com.qiyukf;

public interface ResultListener {
    /**
     * Called with the channel context when a result is available. No implementer in the tree
     * handles the channel context, so by default nothing happens.
     */
    default void onResult(ChannelHandlerContext context) {}

    /**
     * Called with whether the request (e.g. an LBS link probe) succeeded.
     */
    void onResult(boolean success);
}
