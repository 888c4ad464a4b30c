/*
 * Holds one sync operation's devices, master id, ready and follower ids, per-device failure
 * messages and group-sync flag.
 */
package app.sync.preview

import com.ld.common.bean.PhoneRsp

data class SyncOperationSession(
    val sessionId: String,
    val devices: List<PhoneRsp.RecordsBean>,
    val masterDeviceId: Int,
    val readyDeviceIds: ArrayList<Int>,
    val followerDeviceIds: List<Int>,
    val failedDeviceMessages: Map<Int, String>,
    val isGroupSyncing: Boolean
)
