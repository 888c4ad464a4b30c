/*
 * Adapts a QuicClient to the NetworkChannel interface, using connId as its only connection state.
 * Values above zero mean open. connect does not store the id it gets back, so connId changes only
 * through setConnId and close. initQuic configures the client with the sink and values read from
 * global preferences. writeBuffer copies the buffer's remaining bytes and sends them on the
 * current id.
 */
package com.qiyukf;

import com.qiyukf.nimlib.push.net.lbs.LinkAddress;
import com.qiyukf.nimlib.quic.QuicClient;
import com.qiyukf.nimlib.quic.QuicSink;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;

public class QuicConnection implements NetworkChannel {

    private final QuicSink sink;

    /**
     * -1 means no connection; isOpen and isConnected both test for a value above zero, so 0 also
     * counts as closed.
     */
    private int connId = -1;
    private final QuicClient client = new QuicClient();

    public QuicConnection(ConnectTask connectTask, QuicSink sink) {
        this.sink = sink;
    }

    @Override
    public void open() throws Exception {
        // Nothing to open here; the QUIC connection is established in connect()
    }

    @Override
    public boolean isOpen() {
        return connId > 0;
    }

    public void close() throws IOException {
        if (connId <= 0) {
            Logger2.e("NimQuic", "close when quicConnId: " + connId);
            return;
        }

        // The id is cleared before client.close, so a second close logs and returns instead of
        // closing the same id again.
        final int currentId = this.connId;
        this.connId = -1;
        client.close(currentId);

    }

    public boolean isConnected() {
        return connId > 0;
    }


    public void setConnId(int connId) {
        this.connId = connId;
    }

    public void initQuic(long port) throws Exception {
        // A stored idle timeout of zero or less falls back to 60000 ms. Congestion mode and
        // minimum redundant packets default to 2 when no value is stored.
        long idleTimeout = BinderDeathEventStore.getGlobalPreferences().getLong("K_LINK_NEXT_ANDROID_QUIC_IDLE_TIMEOUT", 60000L);
        client.initialize(this.sink, port, idleTimeout > 0L ? idleTimeout : 60000L,
                BinderDeathEventStore.getGlobalPreferences().getInt("K_LINK_NEXT_ANDROID_QUIC_CONGESTION_MODE", 2),
                BinderDeathEventStore.getGlobalPreferences().getInt("K_LINK_NEXT_ANDROID_QUIC_MIN_REDUNDANT_PACKETS", 2),
                0);
    }

    @Override
    public void writeBuffer(ByteBuffer data, WritePromise ctx) {
        // Without a connection the write is logged and the method returns before ctx.complete is
        // reached.
        if (connId <= 0) {
            Logger2.e("NimQuic", "writeAndFlush when quicConnId: " + connId);
            return;
        }
        int length = data.remaining();
        // An empty buffer sends nothing but still completes the promise.
        if (length > 0) {
            byte[] bytes = new byte[length];
            data.get(bytes);
            client.send(connId, bytes);
        }

        ctx.complete((Object) null);
    }

    @Override
    public boolean connect(SocketAddress remoteAddress) throws Exception {
        // Only InetSocketAddress values are accepted, and unresolved ones are rejected too; both
        // cases throw a QUIC LinkException.
        if (!(remoteAddress instanceof InetSocketAddress)) {
            throw new LinkException(LinkAddress.Protocol.QUIC, "doConnect is  not InetSocketAddress: " + remoteAddress);
        }
        InetSocketAddress address = (InetSocketAddress) remoteAddress;
        if (address.isUnresolved()) {
            throw new LinkException(LinkAddress.Protocol.QUIC, "doConnect isUnresolved: " + remoteAddress);
        } else {
            // Host address and port are joined into one string for the client; a negative returned
            // id means failure.
            int localConnId = client.connect(com.anythink.basead.exoplayer.e.a.n_2.a(address.getPort(), address.getAddress().getHostAddress(), ":"), ConnectTask.connectTimeout);
            return localConnId >= 0;
        }
    }

}
