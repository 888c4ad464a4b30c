package app.callbacks2

import androidx.lifecycle.viewModelScope
import app.devicelist.DeviceTransferLambda
import com.ld.obdeza.activity.DeviceTransferActivity
import kotlinx.coroutines.launch
import ui.binding3.SearchTopBarBinding2

class TransferConfirmAction(private val activity: DeviceTransferActivity) :
    (String, String) -> Unit {
    override fun invoke(deviceIds: String, buyer: String) {
        activity.showLoadingDialog()
        val viewModel = activity.mViewModel
        val binding: SearchTopBarBinding2 = activity.mBinding
        // The trade password is read from filterInput at confirm time, not when the dialog opened.
        val tradePwd = binding.filterInput.text.toString()
        // The loading dialog stays open here; closing it is left to whatever handles the launched
        // request.
        viewModel.viewModelScope.launch(
            block = DeviceTransferLambda(
                viewModel,
                deviceIds,
                buyer,
                tradePwd
            )
        )
    }
}
