/*
 * Checks whether a host and port accept a websocket over TLS by opening one connection and
 * reporting the outcome once through a ProbeCallback. probe builds a client with timeouts from
 * EndpointRegistry and preferences. It then blocks the calling thread on a latch that only onOpen
 * releases, so a connection that fails is reported only when the wait times out. Success, timeout
 * and interruption all go through notifyResult, which attaches the joined timestamped log lines.
 */
package com.qiyukf.nimlib.push.websocketprobe

import com.qiyukf.BinderDeathEventStore
import com.qiyukf.CollectionUtils2
import com.qiyukf.EndpointRegistry
import com.qiyukf.Logger2
import com.qiyukf.TimeUtil
import com.qiyukf.TimeUtils
import com.qiyukf.nimlib.push.net.lbs.LinkAddress
import http.HttpClient
import http.HttpRequest
import http.SocketListener
import httputil.ListUtils
import okhttp3.Response
import okhttp3.WebSocket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class WebSocketProbe {
    private lateinit var client: HttpClient
    /**
     * Holds the socket so closeWebSocket can close it after a timeout. It is null before probe
     * assigns it and after it is closed.
     */
    private var webSocket: WebSocket? = null

    abstract class ProbeCallback {
        private val completed = AtomicBoolean(false)

        companion object {
            // 仅第一次调用生效，之后的结果被忽略
            @JvmStatic
            fun notifyResult(callback: ProbeCallback, resCode: Int, success: Boolean, message: String, logBuffer: MutableList<String>) {
                if (callback.completed.compareAndSet(false, true)) {
                    try {
                        logBuffer.add("notifyResult " + message + " " + TimeUtil.getTimeString(true) + " " + System.currentTimeMillis())
                        callback.onResult(resCode, success, CollectionUtils2.join(logBuffer, "\n"))
                    } catch (e: Throwable) {
                        Logger2.error("WebSocketClient", "onResult exception", e)
                    }
                }
            }
        }

        abstract fun onResult(resCode: Int, portOk: Boolean, messages: String?)
    }

    /**
     * 对 wss://host:port/websocket 发起 websocket 连接进行探测。
     *
     * @param address 待探测的服务端点
     * @param callback 接收探测结果
     */
    fun probe(
            address: LinkAddress,
            callback: ProbeCallback
    ) {

        val logBuffer = ArrayList<String>()
        val latch = CountDownLatch(1)
        val timeUnit = TimeUnit.MILLISECONDS
        try {
            val builder = HttpClient.Builder()
            builder.connectTimeout(EndpointRegistry.connectTimeoutMillis(), timeUnit)
            builder.readTimeout(EndpointRegistry.readTimeoutMillis(), timeUnit)
            builder.writeTimeout(EndpointRegistry.writeTimeoutMillis(), timeUnit)

            // Long.MAX_VALUE applies when the preference key is missing. The value passes through
            // ListUtils.checkDuration before it becomes the call timeout.
            val androidCallTimeoutMillis = BinderDeathEventStore.getGlobalPreferences()
                    .getLong("K_LINK_WEBSOCKET_PROBE_ANDROID_CALL_TIMEOUT", Long.MAX_VALUE)
            builder.callTimeoutMillis = ListUtils.checkDuration(androidCallTimeoutMillis, timeUnit)
            client = HttpClient(builder)

            val requestBuilder = HttpRequest.Builder()
            requestBuilder.url("wss://" + address.host + ":" + address.port + "/websocket")
            val request = requestBuilder.build()
            logBuffer.add("newWebSocket " + TimeUtil.getTimeString(true) + " " + TimeUtils.currentTime())

            webSocket = client.newWebSocket(request, object : SocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    ProbeCallback.notifyResult(callback, 200, true, "onOpen", logBuffer)
                    latch.countDown()
                    // Code 1000 is the standard normal closure. The connection is closed right
                    // after success, since only the opening handshake is being tested.
                    webSocket.close(1000, "Closing Connection")
                }
            })
        } catch (e: Throwable) {
            Logger2.error("WebSocketClient", "probe exception", e)
            // Setup failures are only logged. The callback is never notified on this path, and no
            // waiting happens.
            return
        }

        try {
            // onOpen notifies before it counts down. A timeout that lands between those two steps
            // sends a -4 that notifyResult discards, but the socket is still closed.
            if (!latch.await(EndpointRegistry.probeTimeoutMillis(), timeUnit)) {
                // 等待超时，按失败通知并关闭连接
                val timeoutMessage = String.format("latch.await timeout: %s", address)
                Logger2.warn("WebSocketClient", timeoutMessage)
                ProbeCallback.notifyResult(callback, -4, false, timeoutMessage, logBuffer)
                closeWebSocket()
            }
        } catch (e: InterruptedException) {
            try {
                val iMessage = String.format("latch.await interrupted: %s %s", address, e)
                Logger2.error("WebSocketClient", iMessage, e)
                // Interruption reports the same -4 code as a timeout; only the message text tells
                // them apart.
                ProbeCallback.notifyResult(callback, -4, false, iMessage, logBuffer)
                closeWebSocket()
            } catch (t: Throwable) {
                Logger2.error("WebSocketClient", "probe exception", t)
            }
        } catch (e: Throwable) {
            Logger2.error("WebSocketClient", "probe exception", e)
        }
    }

    private fun closeWebSocket() {
        try {
            webSocket?.let {
                it.close(1000, "Closing Connection")
                webSocket = null
            }
        } catch (e: Throwable) {
            Logger2.error("WebSocketClient", "closeWebSocket exception", e)
        }
    }
}
