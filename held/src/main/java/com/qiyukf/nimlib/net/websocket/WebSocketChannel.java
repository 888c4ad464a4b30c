/*
 * Adapts the web socket transport to the channel handler contract. The pipeline, built with the
 * session, supplies the executor and registration, and the transport supplies writing and the open
 * state. A completion context records a single teardown. onReceive must run first so the
 * transport's client is built with the connect timeout. addHandler closes the transport once and,
 * when that moves it from open to closed, fires channel-inactive on the pipeline's executor.
 */
package com.qiyukf.nimlib.net.websocket;

import android.util.SparseArray;

import com.qiyukf.CauseAwareException;
import com.qiyukf.ChannelHandler;
import com.qiyukf.ChannelHandlerContext;
import com.qiyukf.ChannelPipeline;
import com.qiyukf.DefaultReleasable;
import com.qiyukf.Logger2;
import com.qiyukf.NetworkChannel;
import com.qiyukf.SdkMarkerInterface;
import com.qiyukf.TaskExecutor;
import com.qiyukf.ThreadUtils2;

import java.nio.channels.SelectionKey;

import zn.WebSocketListener;

public class WebSocketChannel implements ChannelHandler {
    private final ChannelPipeline pipeline;
    private final WebSocketTransport transport;
    /**
     * Completed by the first addHandler teardown; once done, later addHandler calls only log and
     * return.
     */
    private final ChannelHandlerContext closeFuture;


    public WebSocketChannel(DefaultReleasable session, SdkMarkerInterface parent) {
        this.pipeline = new ChannelPipeline(this, session);
        this.transport = new WebSocketTransport(this, new WebSocketListener() {
        });
        this.closeFuture = new ChannelHandlerContext(this);
    }

    /**
     * Static accessor that the anonymous Runnable in addHandler uses to reach the pipeline.
     */
    public static ChannelPipeline getPipeline(WebSocketChannel channel) {
        return channel.pipeline;
    }

    @Override
    public ChannelPipeline getChannel() {
        return pipeline;
    }

    @Override
    public void close() {
        Logger2.info("WebSocketChannel", "close");
        pipeline.close();
    }

    @Override
    public NetworkChannel getWriter() {
        return transport;
    }

    @Override
    public boolean isOpen() {
        // True only while the transport holds a socket, from its connect until its closeWebSocket.
        return transport.isConnected();
    }

    @Override
    public SelectionKey getSelectionKey() {
        // No NIO selector is involved, so there is never a selection key.
        return null;
    }

    @Override
    public void onReceive(SparseArray<Object> param, long waitingConnectTimeoutMills) throws Exception {
        // The parameter array is ignored; only the timeout is passed on, so the client exists
        // before any connect.
        transport.initialize(waitingConnectTimeoutMills);
    }

    @Override
    public TaskExecutor getSession() {
        return pipeline.getExecutor();
    }

    @Override
    public ChannelHandlerContext register(Object exception) {
        return pipeline.register(exception);
    }

    @Override
    public void addHandler(ChannelHandlerContext future) {
        // Makes teardown one-shot: a second close request is logged with its future and ignored.
        if (closeFuture.isDone()) {
            Logger2.error("WebSocketChannel", String.format("doClose when closeFuture isDone %s", future));
            return;
        }

        // Captured before closing so the finally block can detect an open-to-closed change; if the
        // socket was already gone, no inactive event fires.
        boolean wasActive = transport.isOpen();
        try {
            transport.closeWebSocket();
            // A normal close completes with null, and a thrown error completes with a wrapping
            // exception, so the context ends done either way.
            closeFuture.complete((Object) null);
        } catch (Throwable t) {
            closeFuture.complete(new CauseAwareException("Throwable in NioSocketChannel doClose", t));
        } finally {
            if (wasActive && !transport.isOpen()) {
                // The inactive event is posted to the pipeline's executor rather than run on the
                // caller's thread.
                ThreadUtils2.execute(pipeline.getExecutor(), new Runnable() {
                    @Override
                    public void run() {
                        getPipeline(WebSocketChannel.this).fireChannelInactive();
                    }
                });
            }
        }
    }
}
