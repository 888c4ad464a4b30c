// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// the handler pipeline of the SDK's link to its server (the link is not rebuilt).
package com.qiyukf;

public class ChannelPipeline {
    private final ChannelHandler handler;

    public ChannelPipeline(ChannelHandler handler) {
        this.handler = handler;
    }

    public ChannelHandler getHandler() {
        return handler;
    }
}
