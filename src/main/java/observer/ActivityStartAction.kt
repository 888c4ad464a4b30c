package observer

import com.ld.obdeza.activity.DeviceTransferActivity

/** Start callback of a request observed by a screen: case 3 shows the transfer page's loading dialog. */
class ActivityStartAction(private val activity: DeviceTransferActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> activity.showLoadingDialog()
        }
    }
}
