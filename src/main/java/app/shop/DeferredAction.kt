/*
 * Computes a value for a target chosen by mode, casting target to the type that mode expects.
 */
package app.shop

import com.ld.common.R
import com.ld.welfare.delegate.MainLayerCpiDelegate
import com.ld.obdeza.activity.SelectTransferDeviceActivity
import com.ld.obdeza.dialog.YunLeftDIUILandDialog
import me.jessyan.autosize.utils.AutoSizeUtils

class DeferredAction(private val target: Any?, private val mode: Int) : () -> Any {
    override fun invoke(): Any = when (mode) {
        0 -> AutoSizeUtils.dp2px((target as MainLayerCpiDelegate).activity, 15f)
        // Sets the device list's empty view, then returns Unit because invoke must return Any.
        1 -> {
            (target as SelectTransferDeviceActivity).mViewModel.getAdapter().setEmptyView(target.mBinding.rvDevice, R.layout.item_empty_common)
            Unit
        }
        else -> (target as YunLeftDIUILandDialog).switchPage(false)
    }
}
