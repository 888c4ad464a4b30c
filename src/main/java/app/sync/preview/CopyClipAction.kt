/*
 * Copies a clip's text to the clipboard when invoked. It does nothing if the host preview is
 * inactive, has no activity, or the text is empty.
 */
package app.sync.preview

import com.ld.cloudsdk.entity.ClipData
import app.util.ClipboardUtils

class CopyClipAction(private val host: StandaloneSyncPreview, private val clipData: ClipData) : () -> Unit {
    override fun invoke() {
        val currentActivity = host.activity
        if (!host.isActive || currentActivity == null) {
            return
        }
        if (clipData.content.isNotEmpty()) {
            ClipboardUtils.copyTextQuietly(currentActivity, clipData.content)
        }
    }
}
