/*
 * Fetches the server's millisecond timestamp on the IO dispatcher and returns whether the stored
 * clock offset was updated. On success it writes the offset, the elapsedRealtime of the sync and
 * the synced flag to ServerClockState, in that order. A failed response, null or non-numeric data,
 * or any exception is logged and returns false, leaving the earlier state untouched.
 */
package app.reportsync

import android.os.SystemClock
import app.api.ServiceFactory
import app.log.ServiceLocator
import com.brireria.cloudphonenet.net.ApiMainService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 时钟对时：拉取服务端毫秒时间戳，更新 ServerClockState。
 */
object ServerOffsetFetcher {
    suspend fun fetch(): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val api = ServiceFactory.getDefaultInstance()
                    .createService(ApiMainService::class.java)
                val t0 = SystemClock.elapsedRealtime()
                val response = api.getSystemTimestampMillis()
                val t1 = SystemClock.elapsedRealtime()
                val data = response.data
                if (!response.isSuccess() || data == null) {
                    ServiceLocator.logErrorMessage(
                        "ServerClockSync fail code:${response.code} msg:${response.msg}"
                    )
                    false
                } else {
                    val serverMs = data.toLongOrNull()
                    if (serverMs == null) {
                        ServiceLocator.logErrorMessage("ServerClockSync bad data:${response.data}")
                        false
                    } else {
                        val rtt = t1 - t0
                        // The offset is server time minus local wall time, plus half the round
                        // trip: an rtt of 300 adds 150 ms to the server reading.
                        val newOffset = serverMs + rtt / 2 - System.currentTimeMillis()
                        ServerClockState.serverOffset = newOffset
                        ServerClockState.lastSyncElapsed = SystemClock.elapsedRealtime()
                        ServerClockState.synced = true
                        true
                    }
                }
            } catch (e: Exception) {
                ServiceLocator.logErrorMessage("ServerClockSync err:${e.message}")
                false
            }
        }
    }
}
