/*
 * Presents the web socket client as a NetworkChannel. connect turns an InetSocketAddress into a
 * host and port link and keeps the socket the client returns. writeBuffer drains a ByteBuffer into
 * one binary send. closeWebSocket drops the socket and closes the client. The webSocket field is
 * the only open flag: isOpen and isConnected both test it, and writes are dropped while it is
 * null. initialize must run before connect so the client has been built.
 */
package com.qiyukf.nimlib.net.websocket;

import com.qiyukf.ChannelHandlerContext;
import com.qiyukf.ErrorEvent;
import com.qiyukf.Logger2;
import com.qiyukf.NetworkChannel;
import com.qiyukf.nimlib.push.net.lbs.LinkAddress;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;

import okhttp3.WebSocket;

import zn.WebSocketListener;

public class WebSocketTransport implements NetworkChannel {
    private final WebSocketListener listener;
    private final WebSocketClient client;
    /**
     * Set by connect and cleared by closeWebSocket; null means closed or never connected.
     */
    private WebSocket webSocket;

    public WebSocketTransport(WebSocketChannel channel, WebSocketListener listener) {
        this.webSocket = null;
        this.client = new WebSocketClient();
        this.listener = listener;
    }

    @Override
    public void open() throws Exception {

    }

    @Override
    public boolean isOpen() {
        // True only while the webSocket field is non-null: from connect until closeWebSocket.
        return webSocket != null;
    }

    public void closeWebSocket() throws IOException {
        Logger2.info("NimWebSocket", String.format("close webSocket: %s", webSocket));
        if (webSocket != null) {
            // Cleared before the client closes, so isOpen already reports false when the channel
            // checks it after closing.
            webSocket = null;
            client.close();
        }
    }

    public boolean isConnected() {
        return webSocket != null;
    }

    @Override
    public boolean connect(SocketAddress address) throws Exception {
        Logger2.info("NimWebSocket", "connect:" + address);
        if (address instanceof InetSocketAddress) {
            InetSocketAddress inetSocketAddress = (InetSocketAddress) address;
            // The host name and port become a link, which the client turns into its wss URL.
            LinkAddress link = new LinkAddress(inetSocketAddress.getHostName(), inetSocketAddress.getPort());
            webSocket = client.connect(link);
            return true;
        } else {
            // Any other address type is rejected with an error tagged as a websocket link.
            throw new ErrorEvent(LinkAddress.LinkType.WEBSOCKET, "doConnect " + address);
        }
    }

    public void initialize(long waitingConnectTimeoutMills) throws Exception {
        client.initialize(listener, waitingConnectTimeoutMills);
    }

    @Override
    public void writeBuffer(ByteBuffer msg, ChannelHandlerContext future) {
        // With no socket the write is logged and the method returns before the future is touched.
        if (webSocket == null) {
            Logger2.error("NimWebSocket", String.format("writeAndFlush when webSocket: %s", webSocket));
            return;
        }
        // Only the remaining bytes are copied: a buffer at position 4 with limit 10 sends 6 bytes
        // and ends at position 10; an empty buffer sends nothing.
        int len = msg.remaining();
        if (len > 0) {
            byte[] bytes = new byte[len];
            msg.get(bytes);
            client.send(bytes);
        }
        future.complete((Object) null);
    }
}
