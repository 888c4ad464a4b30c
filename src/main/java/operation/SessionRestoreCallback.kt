package operation

import app.sync.preview.SyncOperationDevicePreparationResult
import app.sync.preview.SyncSessionRegistry
import com.ld.common.bean.PhoneRsp
import com.ld.obdeza.activity.SyncOperationActivity

/**
 * Result of reconnecting the devices saved before the sync page was recreated: a new session is
 * registered with the saved group-sync state and bound on the UI thread; when the master is not
 * ready no session can be made and the page closes.
 */
class SessionRestoreCallback(
    private val activity: SyncOperationActivity,
    private val devices: List<PhoneRsp.RecordsBean>
) : (SyncOperationDevicePreparationResult) -> Unit {
    override fun invoke(result: SyncOperationDevicePreparationResult) {
        activity.runOnUiThread {
            if (activity.isFinishing || activity.isDestroyed) return@runOnUiThread
            val sessionId = SyncSessionRegistry.createSession(devices, result, activity.restoredGroupSyncing)
            val session = SyncSessionRegistry.sessions[sessionId]
            if (session != null) activity.bindSession(session) else activity.finish()
        }
    }
}
