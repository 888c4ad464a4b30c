/*
 * Copies each preview frame's bytes into a SampleDeviceInfo for this forwarder's device and
 * publishes it on the main thread through the owner's previewData. Each new frame replaces the
 * previous value.
 */
package ads.impl

import com.ld.cloudsdk.callback.PreviewCallback
import com.ld.cloudsdk.entity.PreviewData
import com.ld.common.bean.SampleDeviceInfo
import app.log.ServiceLocator
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PreviewFrameForwarder(private val owner: BrireRiaSdkServerImpl,private val deviceId:String) : PreviewCallback {

    override fun onPreview(endPoint: Long, ep: String?, previewData: PreviewData?) {
        // A null frame is dropped.
        previewData?.let {
            val buffer: ByteBuffer = previewData.buffer
            // The bytes are copied here on the callback thread, so the coroutine gets its own
            // array. Reading moves the buffer's position to its limit.
            val data = ByteArray(buffer.remaining())
            buffer.get(data)
            owner.scope.launch(Dispatchers.Main.immediate) {
                val info = SampleDeviceInfo(deviceId)
                info.bg = data

                ServiceLocator.logWithTag("preview", "emit deviceId:${info.deviceId}")

                owner.previewData.value = info
            }
        }
    }
}
