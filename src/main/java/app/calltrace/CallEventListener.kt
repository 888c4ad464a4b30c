/*
 * Traces each OkHttp call and logs when it looks starved, stalls in DNS, runs long, fails or is
 * canceled late. callStart builds a CallRecord, registers it in the shared CallRegistry under
 * registry.lock and keeps it in currentRecord. Later callbacks advance that record's stage and
 * fill in connection details under the record's own monitor, and they do nothing if callStart
 * never ran. callEnd and callFailed each drop the registry entry.
 */
package app.calltrace

import okhttp3.Call
import okhttp3.Connection
import okhttp3.Dispatcher
import okhttp3.EventListener
import java.io.IOException
import java.io.InterruptedIOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.SocketTimeoutException

class CallEventListener(
    private val call: Call,
    private val dispatcher: Dispatcher,
    private val registry: CallRegistry,
    private val logSink: LogSink,
) : EventListener() {

    /**
     * Set only by callStart; the factory makes one listener per call, so this holds just that
     * call's record.
     */
    private var currentRecord: CallRecord? = null

    override fun callStart(call: Call) {
        val request = call.request()
        val record = CallRecord(
            id = CallRecord.Companion.nextId.incrementAndGet(),
            host = request.url.host,
            path = request.url.encodedPath,
            startNanos = System.nanoTime(),
        )
        synchronized(registry.lock) {
            registry.records[call] = record
            // Evict the least recently accessed entries once over 64
            while (registry.records.size > 64) {
                // The map is access-ordered, so its first key is the eldest entry; `?: break` ends
                // the loop on an empty map.
                val oldest = registry.records.keys.firstOrNull() ?: break
                registry.records.remove(oldest)
                registry.evictions++
            }
        }
        currentRecord = record
        // Starvation detection
        val host = call.request().url.host
        val runningSameCount = dispatcher.runningCalls().count { it.request().url.host == host }
        val queuedSameCount = dispatcher.queuedCalls().count { it.request().url.host == host }
        // Fires once this host's running calls reach the per-host cap, which is when the
        // dispatcher starts queuing more calls to it; e.g. max 5 with 5 running logs.
        if (runningSameCount >= dispatcher.maxRequestsPerHost) {
            val maxPerHost = dispatcher.maxRequestsPerHost
            val msg = "event=callStart starvation-suspect #${record.id} host=$host path=${record.path} " +
                "running=$runningSameCount queued=$queuedSameCount max=$maxPerHost"
            logSink(msg)
        }
    }

    override fun dnsStart(call: Call, domainName: String) {
        currentRecord?.enterStage("DNS")
        // dnsLookups counts dnsStart callbacks, so a value above 1 means repeated lookups for one
        // call.
        currentRecord?.let { rec ->
            synchronized(rec) { rec.dnsLookups++ }
        }
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        val rec = currentRecord ?: return
        val message = synchronized(rec) {
            // Checked only while still in DNS; e.g. 1200 ms since dnsStart exceeds 1000 and logs,
            // though the line reports total call time.
            if (rec.stage == "DNS") {
                val elapsed = (System.nanoTime() - rec.stageStartNanos) / 1_000_000
                if (elapsed > 1000) {
                    rec.describe(rec.elapsedMillis(), "slowStage=DNS")
                } else null
            } else null
        }
        // Logged after leaving the record's monitor.
        if (message != null) logSink(message)
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        currentRecord?.enterStage("CONNECT")
    }

    override fun secureConnectStart(call: Call) {
        currentRecord?.enterStage("TLS")
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        currentRecord?.let { rec ->
            synchronized(rec) {
                rec.protocol = connection.protocol().toString()
                // The identity hash in hex lets log lines show which calls shared a connection.
                rec.connectionId = Integer.toHexString(System.identityHashCode(connection))
            }
        }
    }

    override fun requestHeadersStart(call: Call) {
        currentRecord?.enterStage("WRITE_REQ")
    }

    override fun responseHeadersStart(call: Call) {
        currentRecord?.enterStage("HEADERS")
    }

    override fun responseBodyStart(call: Call) {
        currentRecord?.enterStage("BODY_READ")
    }

    override fun callEnd(call: Call) {
        val rec = currentRecord ?: return
        // takeElapsedOnce yields a value only for the first of callEnd or callFailed, so at most
        // one of them logs; 5000 ms is total call time.
        rec.takeElapsedOnce()?.let { elapsed ->
            if (elapsed > 5000) logSink(rec.describe(elapsed, "slowCallEnd"))
        }
        synchronized(registry.lock) {
            registry.records.remove(call)
        }
    }

    override fun callFailed(call: Call, ioe: IOException) {
        val rec = currentRecord ?: return
        rec.takeElapsedOnce()?.let { elapsed ->
            val cause = ioe?.let {
                when {
                    // SocketTimeoutException extends InterruptedIOException, so it is tested first
                    // to keep read timeouts out of the second case.
                    it is SocketTimeoutException -> "read-timeout?"
                    it is InterruptedIOException && it.message == "timeout" -> "call-timeout?"
                    else -> "other"
                }
            } ?: "none"
            logSink(rec.describe(elapsed, "callFailed") + " cls=${ioe?.javaClass?.simpleName ?: "null"} cause=$cause")
        }
        synchronized(registry.lock) {
            registry.records.remove(call)
        }
    }

    override fun canceled(call: Call) {
        val rec = currentRecord ?: return
        // Skips takeElapsedOnce and leaves the registry entry, so this line can appear beside a
        // callFailed line; only cancellations after 30 s log.
        val elapsed = rec.elapsedMillis()
        if (elapsed > 30_000) {
            logSink(rec.describe(elapsed, "canceled"))
        }
    }
}
