/*
 * Adapts a QUIC connection to the channel-handler interface so that QUIC callbacks become pipeline
 * events. A successful open fires channel-active, each message fires a read plus read-complete,
 * and a failure fires an error event and then closes. onReceive starts QUIC for a connection id,
 * after which all progress arrives through the sink callbacks. Outbound writes go through the
 * QuicConnection returned by getWriter. addHandler performs the real close at most once, guarded
 * by closeFuture, and fires channel-inactive once on the session executor when the close moves the
 * connection from active to inactive.
 */
package com.qiyukf;

import android.util.SparseArray;

import com.qiyukf.nimlib.push.net.lbs.LinkAddress;
import com.qiyukf.nimlib.quic.QuicSink;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;

public class ConnectTask implements ChannelHandler {

    /**
     * Shared by every instance. Each onSessionResumeInfo callback replaces it, and null data
     * resets it to an empty array rather than null.
     */
    public static byte[] sessionTicket = new byte[0];

    private final ChannelPipeline pipeline;

    private final QuicConnection quicConnection;

    /**
     * Completed by the first addHandler call, with success or failure. Once it is done, later
     * addHandler calls only log and return.
     */
    private final ChannelHandlerContext closeFuture;

    public ConnectTask(TaskExecutor session, final ChannelListener listener) {
        this.pipeline = new ChannelPipeline(this, session);
        quicConnection = new QuicConnection(this, new QuicSink() {
            @Override
            public void onClose(int code, String message) {
                Logger2.info("QuicChannel", "onClose " + code + " " + message);
                close();
            }

            @Override
            public void onFail(int code, String message) {
                Logger2.error("QuicChannel", "onFail " + code + " " + message);
                failWith(ConnectTask.this, message);
            }

            @Override
            public void onHandshake(int streamId, int error) {
                Logger2.info("QuicChannel", "onHandshake " + streamId + " " + error);
            }

            @Override
            public void onLogs(String message) {
                Logger2.debug("QuicChannel", "onLogs " + message);
            }

            @Override
            public void onMessage(int streamId, byte[] data) {
                try {
                    Logger2.debug("QuicChannel", "onMessage " + streamId + " " + data.length);
                    //streamId not matter
                    ByteBuffer in = ByteBuffer.allocate(data.length);
                    in.put(data);
                    // The bytes are copied into a fresh heap buffer and passed down as one read
                    // followed by read-complete. Any exception goes to handleError with
                    // nonConnectionError false, so the pipeline closes only for an IOException
                    // while still connected.
                    pipelineOf(ConnectTask.this).fireChannelRead(in);
                    pipelineOf(ConnectTask.this).fireChannelReadComplete();
                } catch (Exception e) {
                    handleError(ConnectTask.this, e, false);
                }
            }

            @Override
            public void onOpen(int connId) {
                Logger2.info("QuicChannel", "onOpen " + connId);
                // The id is stored on the connection before channel-active is fired and before the
                // optional listener is told.
                ConnectTask.getConnection(ConnectTask.this).setConnId(connId);
                ConnectTask.this.getChannel().fireChannelActive();
                if (listener != null) {
                    listener.onOpen(connId);
                }
            }

            @Override
            public void onSessionResumeInfo(int code, byte[] data) {
                Logger2.info("QuicChannel", "onSessionResumeInfo " + code + " " + (data == null ? 0 : data.length));
                if (data == null) {
                    sessionTicket = new byte[0];
                } else {
                    sessionTicket = data;
                }
            }
        });
        closeFuture = new ChannelHandlerContext(this);
    }

    public static QuicConnection getConnection(ConnectTask connectTask) {
        return connectTask.quicConnection;
    }

    @Override
    public SelectionKey getSelectionKey() {
        // QUIC input comes through the sink callbacks rather than a selector, so there is no key
        // to return.
        return null;
    }

    @Override
    public ChannelPipeline getChannel() {
        return pipeline;
    }

    @Override
    public void close() {
        pipeline.close();
    }

    @Override
    public NetworkChannel getWriter() {
        return quicConnection;
    }

    @Override
    public boolean isOpen() {
        return quicConnection.isConnected();
    }

    public static ChannelPipeline pipelineOf(ConnectTask connectTask) {
        return connectTask.pipeline;
    }

    @Override
    public void onReceive(SparseArray<Object> properties, long connId) throws Exception {
        // The properties are ignored. Only connId is used to start QUIC, and the outcome is
        // reported later through the sink.
        quicConnection.initQuic(connId);
    }

    @Override
    public TaskExecutor getSession() {
        return pipeline.getSession();
    }

    /**
     * The error event is tagged with the QUIC protocol and the message, and it is fired before the
     * close so handlers see it while the pipeline is still open.
     */
    public static void failWith(final ConnectTask connectTask, String message) {
        connectTask.pipeline.fireErrorEvent(new ErrorEvent(LinkAddress.Protocol.QUIC, message));
        connectTask.pipeline.close();
    }

    @Override
    public ChannelHandlerContext register(Object handler) {
        return pipeline.register(handler);
    }

    /**
     * Read-complete and exceptionCaught are fired in every case. Closing happens only while
     * connected and when nonConnectionError is true or the cause is an IOException, so a
     * RuntimeException with false leaves the channel open.
     */
    public static void handleError(final ConnectTask connectTask, Throwable cause, boolean nonConnectionError) {

        connectTask.pipeline.fireChannelReadComplete();
        connectTask.pipeline.fireExceptionCaught(cause);
        if (connectTask.quicConnection.isConnected()) {
            if (nonConnectionError || cause instanceof IOException) {
                connectTask.pipeline.close();
            }
        }
    }

    @Override
    public void addHandler(ChannelHandlerContext context) {
        if (closeFuture.isDone()) {
            Logger2.error("QuicChannel", String.format("doClose when closeFuture isDone %s", context));
            return;
        }

        // Read before closing so the finally block can detect the active-to-inactive transition.
        boolean active = quicConnection.isActive();

        try {
            quicConnection.closeConnection();
            closeFuture.setSuccess(null);
        } catch (Throwable throwable) {
            closeFuture.setFailure(new CauseAwareException("Throwable in NioSocketChannel doClose", throwable));
        } finally {
            // The event is posted to the session's executor instead of being fired inline, and
            // only when the connection was active before the close and is not active after it.
            if (active && !quicConnection.isActive()) {
                // 连接处于非活跃状态后触发一次 inactive
                ThreadUtils2.execute(pipeline.getSession(), new Runnable() {
                    @Override
                    public void run() {
                        pipelineOf(ConnectTask.this).fireChannelInactive();
                    }
                });
            }
        }
    }

}
