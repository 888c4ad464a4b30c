/*
 * Times one call to the server's timestamp endpoint on the IO dispatcher. On success it stores the
 * derived offset, the sync time and the synced flag in ServerClockState. Every outcome ends in one
 * business log line with the round-trip time and whether it worked.
 */
package app.reportsync

import android.os.SystemClock
import app.api.ServiceFactory
import app.log.ServiceLocator
import com.brireria.cloudphonenet.net.ApiMainService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 同步服务端时间，并记录本次请求的 rtt 与结果。
 */
object ClockSyncStartup {
    suspend fun startup() {
        // The block yields a pair of round trip in ms and success. A thrown exception gives -1,
        // while a failed or unparsable response still reports the measured round trip.
        val (rtt, ok) = withContext(Dispatchers.IO) {
            try {
                val api = ServiceFactory.getDefaultInstance()
                    .createService(ApiMainService::class.java)
                // The round trip is timed with the monotonic elapsedRealtime, so a change to the
                // wall clock mid-call does not distort it.
                val t0 = SystemClock.elapsedRealtime()
                val response = api.getSystemTimestampMillis()
                val t1 = SystemClock.elapsedRealtime()
                val data = response.data
                if (!response.isSuccess() || data == null) {
                    ServiceLocator.logErrorMessage(
                        "ServerClockSync fail code:${response.code} msg:${response.msg}"
                    )
                    (t1 - t0) to false
                } else {
                    val serverMs = data.toLongOrNull()
                    if (serverMs == null) {
                        ServiceLocator.logErrorMessage("ServerClockSync bad data:${response.data}")
                        (t1 - t0) to false
                    } else {
                        val rtt = t1 - t0
                        // This assumes the server read its clock halfway through the round trip.
                        // For example, serverMs 1,000,000, rtt 200 and a local time of 999,500
                        // give 1,000,000 + 100 - 999,500 = 600.
                        val newOffset = serverMs + rtt / 2 - System.currentTimeMillis()
                        ServerClockState.serverOffset = newOffset
                        ServerClockState.lastSyncElapsed = SystemClock.elapsedRealtime()
                        ServerClockState.synced = true
                        rtt to true
                    }
                }
            } catch (e: Exception) {
                ServiceLocator.logErrorMessage("ServerClockSync err:${e.message}")
                -1L to false
            }
        }
        ServiceLocator.logBusinessLdap("ServerClockSync startup rtt:${rtt}ms ok:$ok")
    }
}
