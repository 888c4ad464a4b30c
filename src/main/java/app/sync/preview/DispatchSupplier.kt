/*
 * Works as a no-argument counterpart to the consumer: opcode chooses the target's type and the
 * action. invoke returns that action's result, such as a new adapter or view binding, or Unit.
 * Each call re-runs its branch, so the adapter and binding branches build a fresh instance every
 * time.
 */
package app.sync.preview

import android.view.LayoutInflater
import app.shop.StateObserver
import app.util.DialogUtils
import com.ld.common.R
import com.ld.help.activity.WebArticleDetailsActivity
import com.ld.obdeza.activity.BindEmailActivity
import com.ld.obdeza.activity.IpProxyBatchBindActivity
import com.ld.obdeza.adapter.IpProxySelectAdapter
import com.ld.obdeza.fragment.PushFilesFragment
import com.ld.obdeza.sync.SyncOperationPreviewEventController
import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog
import money.DialogCallback
import ui.binding4.CommentHeaderBinding

class DispatchSupplier(val target: Any, val opcode: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (opcode) {
            0 -> return run {
                val controller = target as SyncOperationPreviewEventController
                val activity = controller.activity
                // controller.dialog?.isAdded != true also passes when dialog is null, so the tip
                // shows unless a dialog is currently added. It also requires an active controller
                // and a non-null activity.
                if (controller.isActive() && activity != null && controller.dialog?.isAdded != true) {
                    DialogUtils.showSelectDialog(
                        activity.getString(R.string.warm_tip),
                        activity.getString(R.string.yun_disk_space_enough),
                        "",
                        activity.getString(R.string.determine),
                        0,
                        0,
                        0f,
                        DialogCallback(3)
                    )
                }
            }

            1 -> return run { (target as SyncMasterPreviewDialog).handleAction("intro") }
            2 -> return run { (target as BindEmailActivity).closeWithKeyboardHide() }
            // A new StateObserver with code 2 is built for every item the adapter reports, rather
            // than one shared handler.
            3 -> return run { (target as IpProxyBatchBindActivity).run { IpProxySelectAdapter { StateObserver(this, 2).invoke(it) } } }
            4 -> return run { CommentHeaderBinding.inflate(LayoutInflater.from(target as WebArticleDetailsActivity), null) }
            else ->
                return run {
                    (target as PushFilesFragment).let {
                        // The flag is true below 15 items: with 10 loaded items it passes true,
                        // and with 15 or more it passes false.
                        it.mAdapter.loadMoreModule.loadMoreEnd(if (it.mAdapter.data.size >= 15) false else true)
                    }
                }
        }
    }
}
