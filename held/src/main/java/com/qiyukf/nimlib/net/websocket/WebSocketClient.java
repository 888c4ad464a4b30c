/*
 * Wraps an OkHttp client that drives one secure web socket at a time. initialize stores the
 * listener and builds the client from the given wait timeout and the configured read/write
 * timeout. connect opens a wss URL whose events go to that listener, and send pushes binary
 * frames. close and finalization both close the socket with status 1000. initialize must precede
 * connect, and connect must precede send, because each uses fields the earlier call sets.
 */
package com.qiyukf.nimlib.net.websocket;

import com.qiyukf.Logger2;
import com.qiyukf.TimeoutConfig;
import com.qiyukf.nimlib.push.net.lbs.LinkAddress;

import java.util.concurrent.TimeUnit;

import okhttp3.WebSocket;

import oo.ByteString;

import zn.OkHttpClient;
import zn.Request;
import zn.WebSocketListener;

public class WebSocketClient {
    private WebSocketListener listener;
    private OkHttpClient httpClient;
    private WebSocket webSocket;

    private void closeWebSocket() {
        try {
            // The null check and the clearing below make repeated closes harmless; errors are
            // logged, not thrown, since finalize also runs this.
            if (webSocket != null) {
                webSocket.close(1000, "Closing Connection");
                webSocket = null;
            }
        } catch (Throwable e) {
            Logger2.exception("WebSocketClient", "closeWebSocket exception", e);
        }
    }

    public boolean initialize(WebSocketListener listener, long waitingConnectTimeoutMills) {
        this.listener = listener;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.b(waitingConnectTimeoutMills, TimeUnit.MILLISECONDS);
        builder.e(TimeoutConfig.getReadWriteTimeout(), TimeUnit.MILLISECONDS);
        builder.g(TimeoutConfig.getReadWriteTimeout(), TimeUnit.MILLISECONDS);

        httpClient = new OkHttpClient(builder);
        // Returns true in every case; building the client is not checked for failure here.
        return true;
    }

    @Override
    public void finalize() throws Throwable {
        try {
            Logger2.info("WebSocketClient", "finalize");
            closeWebSocket();
        } finally {
            super.finalize();
        }
    }


    public void close() {
        closeWebSocket();
    }

    public WebSocket connect(LinkAddress link) {
        Logger2.info("WebSocketClient", String.format("connect %s", link));

        Request.Builder requestBuilder = new Request.Builder();
        String url = "wss://" + link.host + ":" + link.port + "/websocket";
        requestBuilder.i(url);

        Request request = requestBuilder.b();
        // The socket is kept so send and close can reach it, and its events go to the listener
        // stored by initialize.
        webSocket = httpClient.newWebSocket(request, listener);
        return webSocket;
    }

    public void send(byte[] ab) {
        // The array is wrapped as a binary frame; a false result from send is only logged, not
        // thrown.
        boolean res = webSocket.send(ByteString.of(ab));
        Logger2.info("WebSocketClient", "send " + ab.length + " " + res);
    }
}
