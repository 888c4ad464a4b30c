/*
 * Keeps process-wide maps of open master preview dialogs and their group-sync flags, keyed by
 * session id, and derives stream settings from the device's video quality options.
 * buildRealPlayParam and the controller's video-info handler both go through selectVideoQuality,
 * which picks a stored level for the device, else the list's default, else its first entry, with a
 * built-in 720p entry when no list exists. stopPreview removes both map entries for a session and
 * reports success.
 */
package com.ld.obdeza.sync

import app.config.KeyValueStore
import app.log.ServiceLocator
import app.sync.preview.SyncReportAction
import com.ld.cloudsdk.entity.RealPlayParam
import com.ld.cloudsdk.entity.Size
import com.ld.cloudsdk.entity.VideoCodecType
import com.ld.comm.api.bean.device.VideoLevel
import com.ld.comm.api.bean.device.VideoQualityInfo
import com.ld.common.bean.PhoneRsp
import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog
import java.util.concurrent.ConcurrentHashMap

object SyncOperationSdkBridge {

    val previewDialogs: ConcurrentHashMap<String, SyncMasterPreviewDialog> =
        ConcurrentHashMap()
    val sessionSyncing: ConcurrentHashMap<String, Boolean> = ConcurrentHashMap()

    interface Listener

    fun buildRealPlayParam(phoneInfo: PhoneRsp.RecordsBean?, mute: Boolean): RealPlayParam {
        val selected = selectVideoQuality(phoneInfo?.cardType ?: 0, phoneInfo?.deviceId ?: 0)
        return RealPlayParam().apply {
            video_codec_id = VideoCodecType.kH265.value
            capture_size = Size().apply {
                width = selected.width
                height = selected.height
            }
            // A quality with a null bitrate falls back to 3072.
            bit_rate = selected.bitrate ?: 3 * 1024
            fps = selected.fps
            // The idle timeout is three minutes, 180000 ms, and the stream timeout is 20 seconds.
            noOperationTimeoutMs = 3 * 60 * 1000L
            videoStreamTimeoutMs = 20_000L
            isMute = mute
        }
    }

    fun stopPreview(sessionId: String, onFinish: SyncReportAction?) {
        val dialog = previewDialogs.remove(sessionId)
        sessionSyncing.remove(sessionId)
        if (dialog == null) {
            onFinish?.invoke(true, null)
            return
        }
        // Dismiss failures are swallowed, and success is reported whether or not the dismiss
        // threw.
        runCatching {
            dialog.dismissAllowingStateLoss()
        }
        onFinish?.invoke(true, null)
    }

    /**
     * Before a reconnect closes the session's preview, keeps the closing dialog's group-sync state
     * in the cache so the next dialog for the session picks it up.
     */
    fun prepareRetryForNewDialog(sessionId: String) {
        val dialog = previewDialogs[sessionId] ?: return
        sessionSyncing[sessionId] = dialog.isGroupSyncing
    }

    fun selectVideoQuality(cardType: Int, deviceId: Int): VideoQualityInfo {
        val deviceInfo = ServiceLocator.getStrategyCompatServer().getDeviceInfoByCardType(cardType)
        val videoQualityList = deviceInfo?.videoQuality.orEmpty()
        if (videoQualityList.isEmpty()) {
            // Fallback used when the card type has no quality list: a fixed 720p entry with
            // bitrate 3072 and 30 fps.
            return VideoQualityInfo(
                3 * 1024,
                30,
                1280,
                false,
                VideoLevel.LEVEL_720P.level,
                "720p",
                720
            )
        }
        // A stored level for this device id takes precedence; if no entry has that level, the
        // entry marked default is used, and if none is marked, the first. For example, a stored
        // level 2 with no level-2 entry falls through to the default.
        val qualityPolicy = KeyValueStore.getInstance().qualityMap?.get(deviceId) as Int?
        return qualityPolicy
            ?.let { policyId -> videoQualityList.firstOrNull { it.level == policyId } }
            ?: videoQualityList.firstOrNull { it.isDefault }
            ?: videoQualityList.first()
    }
}
