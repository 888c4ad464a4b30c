/*
 * Handles the result of one file push to a device, whatever the result code. When a path is known,
 * it moves and scans the file for that device, then logs and posts a CloudTransferFileEvent with
 * the code and message. A non-numeric deviceId is posted as 0.
 */
package ads.impl

import app.device4.MediaFileHelper
import app.log.CloudTransferFileEvent
import app.util.AppLogger
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.cloudsdk.callback.RequestCallback
import com.ld.common.bean.MineFileRecord

class TransferFileCallback(
    private val deviceId: String,
    private val url: String?,
    private val file: MineFileRecord
) : RequestCallback {

    override fun onResult(code: Long, msg: String?) {
        url?.let { MediaFileHelper.moveAndScanFile(0, deviceId, "", it) }
        AppLogger.info("BrireRiaTransferFileEvent deviceId $deviceId, filePath ${file.path}")
        LiveEventBus.get(CloudTransferFileEvent::class.java).post(
            CloudTransferFileEvent(deviceId.toIntOrNull() ?: 0, file.path, code, msg)
        )
    }
}
