package app.base

import android.view.View
import app.log.ServiceLocator
import app.sync.preview.StandaloneSyncPreview
import app.util.DialogUtils
import com.ld.common.R
import com.ld.pay.ui.BuyDeviceActivity

/**
 * No-argument callback shared by several screens; [kind] selects which one runs and [target] must
 * be the type that kind casts to.
 */
class ConnectCallback(
    private val target: Any,
    private val kind: Int
) : Runnable, () -> Unit {

    override fun run() {
        invoke()
    }

    override fun invoke() {
        when (kind) {
            1 -> {
                // The sync preview's device reported low disk space: the same warning the sync
                // controller shows, while the preview's activity is still alive.
                val activity = (target as StandaloneSyncPreview).activity ?: return
                DialogUtils.showSelectDialog(
                    activity.getString(R.string.warm_tip),
                    activity.getString(R.string.yun_disk_space_enough),
                    "",
                    activity.getString(R.string.determine)
                )
            }
            // The purchase request finished, whatever its outcome: the spinner is closed.
            3 -> (target as BuyDeviceActivity).cancelLoadingDialog()
            // The upload page's "contact us" choice.
            else -> ServiceLocator.getConfigServer().contactService((target as View).context, "upload apk")
        }
    }
}
