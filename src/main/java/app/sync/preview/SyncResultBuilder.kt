/*
 * Builds a preparation result whose ready and failed devices are limited to the selected ids.
 */
package app.sync.preview

object SyncResultBuilder {
    fun buildResult(
        selectedDeviceIds: List<Int>,
        masterDeviceId: Int,
        readyDeviceIds: List<Int>,
        failedDeviceMessages: Map<Int, String>
    ): SyncOperationDevicePreparationResult {
        val normalizedSelectedIds = selectedDeviceIds.distinct()
        val successfulFollowers = ArrayList<Int>().apply {
            // Keeps selected ready ids once each, in first-seen order. For example, selected [3,
            // 5] and ready [5, 9, 5] give [5].
            readyDeviceIds.distinct().forEach { deviceId ->
                if (deviceId in normalizedSelectedIds) {
                    add(deviceId)
                }
            }
        }
        return SyncOperationDevicePreparationResult(
            masterDeviceId,
            successfulFollowers,
            if (successfulFollowers.contains(masterDeviceId)) {
                successfulFollowers.filter { it != masterDeviceId }
            } else {
                emptyList()
            },
            failedDeviceMessages
                .filterKeys { it in normalizedSelectedIds }
                .toMap()
        )
    }
}
