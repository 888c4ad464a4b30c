/*
 * Collects connection settings (a keyed attribute map, a channel config and a timeout) through
 * chained setters and passes them to a new WebSocketChannel bootstrap in connect. Every channel
 * created by this builder shares the one DefaultReleasable, which close releases. The settings are
 * read at the connect call, so they must be set before it.
 */
package com.qiyukf;

import android.util.SparseArray;

import com.qiyukf.nimlib.net.websocket.WebSocketChannel;
import com.qiyukf.nimlib.push.net.lbs.LinkAddress;

public final class ConnectionBuilder {

    private final SparseArray<Object> attributes = new SparseArray<>();
    private final DefaultReleasable closer = new DefaultReleasable();

    private ConnectConfig channel;
    private long timeout;

    /**
     * A null attr removes the entry for id instead of storing null; both paths lock the attribute
     * array.
     */
    public <T> ConnectionBuilder putAttribute(int id, T attr) {
        if (attr == null) {
            synchronized (attributes) {
                attributes.remove(id);
                return this;
            }
        }
        synchronized (attributes) {
            attributes.put(id, attr);
            return this;
        }
    }

    public ConnectionBuilder withChannel(ConnectConfig config) {
        this.channel = config;
        return this;
    }

    public ConnectionBuilder withTimeout(long timeoutMillis) {
        this.timeout = timeoutMillis;
        return this;
    }

    public ChannelHandlerContext connect(LinkAddress request, SdkMarkerInterface channel) {
        return new WebSocketChannel(closer, channel).bootstrap().connect(request, attributes, this.channel, timeout);
    }

    public void close() {
        if (closer != null) {
            closer.release();
        }
    }

}
