/*
 * Holds the master device, ready and follower ids, and per-device failure messages.
 */
package app.sync.preview

data class SyncOperationDevicePreparationResult(
    val masterDeviceId: Int,
    val readyDeviceIds: ArrayList<Int>,
    val followerDeviceIds: List<Int>,
    val failedDeviceMessages: Map<Int, String>
)
