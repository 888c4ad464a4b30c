/*
 * Predicate that accepts a preview only when its device id equals the given one.
 */
package app.callbacks2

import app.sync.preview.StandaloneSyncPreview

class DeviceIdMatcher(private val deviceId: Int) : (StandaloneSyncPreview) -> Boolean {
    override fun invoke(preview: StandaloneSyncPreview): Boolean =
        preview.deviceData.deviceId == deviceId
}
