/*
 * Acts as the socket-end node of a pipeline: writes and connects go to the transport of the
 * pipeline's channel, and errors are forwarded to the next node's handler. The node is its own
 * handler.
 */
package com.qiyukf;

import java.net.SocketAddress;
import java.nio.ByteBuffer;

final class SocketChannelHandler extends ChainNode implements ConnectHandler {

    public SocketChannelHandler(ChannelPipeline chain) {
        super(chain, false, true);
    }

    @Override
    public void onContextReady(ChainNode context) {
    }

    @Override
    public void onError(Throwable cause) {
        // An error is dropped when there is no next node or that node has no handler.
        if (next != null && next.handler() != null) {
            next.handler().onError(cause);
        }
    }

    @Override
    public void setListener(ChannelHandlerContext context) {
        pipeline.channel().setListener(context);
    }

    @Override
    public void bind(Object message, ChannelHandlerContext channel) {
        if (message instanceof ByteBuffer) {
            pipeline.channel().transport().write((ByteBuffer) message, channel);
        } else {
            // Any other message type fails the given context with UnsupportedOperationException
            // instead of throwing.
            channel.setFailure(new UnsupportedOperationException("Only ByteBuffer is supported"));
        }
    }

    @Override
    public boolean connect(SocketAddress remote) throws Exception {
        return pipeline.channel().transport().connect(remote);
    }

    @Override
    public ConnectionListener handler() {
        return this;
    }
}
