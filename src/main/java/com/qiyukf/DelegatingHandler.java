/*
 * A ConnectHandler that passes connect, setListener and bind to the handler returned by its node's
 * findPrevResult, and passes errors on to the next node's task. onContextReady must run first,
 * because every other method uses the stored node without a null check.
 */
package com.qiyukf;

import java.net.SocketAddress;

public class DelegatingHandler implements ConnectHandler {
    protected ChainNode context;

    public DelegatingHandler() {
    }

    @Override
    public boolean connect(SocketAddress address) throws Exception {
        // With no previous handler, the connection attempt returns false rather than throwing.
        ConnectHandler prevHandler = context.findPrevResult();
        return prevHandler != null && prevHandler.connect(address);
    }

    @Override
    public void setListener(ChannelHandlerContext context) {
        ConnectHandler prevHandler = this.context.findPrevResult();
        if (null != prevHandler) {
            try {
                prevHandler.setListener(context);
            } catch (Throwable e) {
                // Failures from the previous handler go to this node's own task, not the next
                // node's.
                this.context.getTask().onError(e);
            }
        }
    }

    @Override
    public void bind(Object connParams, ChannelHandlerContext context) {
        ConnectHandler prevHandler = this.context.findPrevResult();
        if (null != prevHandler) {
            try {
                prevHandler.bind(connParams, context);
            } catch (Throwable e) {
                this.context.getTask().onError(e);
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        if (context.getNext() != null && context.getNext().getTask() != null) {
            context.getNext().getTask().onError(error);
        }
    }

    @Override
    public void onContextReady(ChainNode context) {
        this.context = context;
    }
}
