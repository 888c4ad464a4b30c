package com.qiyukf;

public interface ResultListener {
    /**
     * Called with the channel context when a result is available.
     */
    void onResult(ChannelHandlerContext context);
}
