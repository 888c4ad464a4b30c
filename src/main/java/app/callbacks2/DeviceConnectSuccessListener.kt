/*
 * Handles a successful cloud-device connection on ObdeZaControlActivity. It logs the view model's
 * frame count and stores the device in the CloudPlayViewModel. It then moves the device's
 * rendering onto the player view and starts real-time playback with the view model's
 * realPlayParam.
 */
package app.callbacks2

import ui.binding3.CloudPhonePlayerBinding
import com.ld.cloudsdk.Device
import com.ld.lib_sdk.listener.OnConnectDeviceSuccess
import com.ld.obdeza.activity.ObdeZaControlActivity
import com.tencent.mars.xlog.Log
import app.devicelist.CloudPlayViewModel

/**
 * 连接设备成功：记录设备、解绑旧渲染视图、绑定播放视图并开始实时播放。
 */
class DeviceConnectSuccessListener(
    val activity: ObdeZaControlActivity
) : OnConnectDeviceSuccess {
    override fun onSuccess(device: Device) {
        val a = activity
        val id = ObdeZaControlActivity.keyboardHeight
        Log.d(
            "ObdeZaControlViewModel",
            "create device success :${(a.viewModel as CloudPlayViewModel).frameCount}"
        )
        (a.viewModel as CloudPlayViewModel).device = device
        // Unbinding comes before binding, and both happen before startRealPlay, so playback begins
        // on the player view.
        device.unbindRenderView()
        device.bindRenderView((a.binding as CloudPhonePlayerBinding).playerView)
        device.startRealPlay((a.viewModel as CloudPlayViewModel).realPlayParam)
    }
}
