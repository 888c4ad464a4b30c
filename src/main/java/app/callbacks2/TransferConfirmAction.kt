/*
 * Confirms a device transfer: a loading dialog is shown, the trade password is read, and
 * DeviceTransferLambda runs with the device ids, buyer and password inside the view model's scope,
 * which is cancelled together with that view model.
 */
package app.callbacks2

import androidx.lifecycle.viewModelScope
import app.devicelist.DeviceTransferLambda
import com.ld.obdeza.activity.DeviceTransferActivity
import kotlinx.coroutines.launch

class TransferConfirmAction(private val activity: DeviceTransferActivity) :
    (String, String) -> Unit {
    override fun invoke(deviceIds: String, buyer: String) {
        activity.showLoadingDialog()
        val viewModel = activity.mViewModel
        val binding = activity.mBinding
        // The trade password is read from etSecurityPassword at confirm time, not when the dialog opened.
        val tradePwd = binding.etSecurityPassword.text.toString()
        viewModel.viewModelScope.launch {
            DeviceTransferLambda(
                viewModel,
                deviceIds,
                buyer,
                tradePwd
            ).run()
        }
    }
}
