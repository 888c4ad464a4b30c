package app.callbacks2

import com.ld.common.bean.TransferDeviceBean
import com.ld.obdeza.activity.DeviceTransferActivity

/**
 * Receives event 49, the devices picked for transfer (a [TransferDeviceBean]), stores them on the
 * transfer screen's view model and redraws the device summary and the transfer button.
 */
class TransferDeviceSelectCallback(private val activity: DeviceTransferActivity) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        val bean = data as? TransferDeviceBean ?: return
        activity.mViewModel.phoneList = bean.select
        activity.updateDeviceInfo()
    }
}
