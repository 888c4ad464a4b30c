package com.applovin.impl.sdk.network

import app.sync.preview.SyncOperationDevicePreparationResult
import app.sync.preview.SyncSessionRegistry
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.PhoneRsp
import com.ld.obdeza.activity.SelectSyncDeviceActivity

/**
 * Runnable posted to the UI thread by the device selection screens; kind picks the step.
 *
 * Kind 3: the selected devices have been prepared, so a sync session is made from them and the
 * sync operation page opens with it; without a ready main device the main device's failure
 * message is shown instead.
 */
class f_2(
    private val target: Any,
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            3 -> {
                val activity = target as SelectSyncDeviceActivity
                val devices = first as List<PhoneRsp.RecordsBean>
                val preparation = second as SyncOperationDevicePreparationResult
                val sessionId = SyncSessionRegistry.createSession(devices, preparation, true)
                if (sessionId.isEmpty()) {
                    preparation.failedDeviceMessages[preparation.masterDeviceId]?.let { activity.showToast(it) }
                    return
                }
                LauncherArouterHelper.launcherSyncOperation(sessionId)
                activity.finish()
            }
            else -> throw IllegalArgumentException("f_2: no step $kind")
        }
    }
}
