/*
 * Keeps sync sessions in insertion order, keyed by a random UUID string. createSession stores a
 * new session and returns its id. It returns an empty string instead when the device list is empty
 * or the master id is not among the ready ids.
 */
package app.sync.preview

import com.ld.common.bean.PhoneRsp
import java.util.LinkedHashMap
import java.util.UUID

object SyncSessionRegistry {

    val sessions = LinkedHashMap<String, SyncOperationSession>()


    fun createSession(
        devices: List<PhoneRsp.RecordsBean>,
        preparation: SyncOperationDevicePreparationResult,
        startGroupSync: Boolean
    ): String {
        // toList copies the input, so later changes to the caller's list do not alter the stored
        // session.
        val safeDevices = devices.toList()
        if (safeDevices.isEmpty() || !preparation.readyDeviceIds.contains(preparation.masterDeviceId)) {
            return ""
        }
        val sessionId = UUID.randomUUID().toString()
        sessions[sessionId] = SyncOperationSession(
            sessionId = sessionId,
            devices = safeDevices,
            masterDeviceId = preparation.masterDeviceId,
            readyDeviceIds = preparation.readyDeviceIds,
            followerDeviceIds = preparation.followerDeviceIds,
            failedDeviceMessages = preparation.failedDeviceMessages,
            isGroupSyncing = startGroupSync
        )
        return sessionId
    }
}
