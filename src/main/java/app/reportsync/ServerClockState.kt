/*
 * Shared clock-sync results, written only after a successful sync and volatile so that readers on
 * other threads see each write.
 */
package app.reportsync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * 服务端 offset（serverMs - localMs）。
 */
object ServerClockState {
    @Volatile var serverOffset: Long = 0L
    @Volatile var lastSyncElapsed: Long = -1L
    @Volatile var synced: Boolean = false   // 同步成功后置 true

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
