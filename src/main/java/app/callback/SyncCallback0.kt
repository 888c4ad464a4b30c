/*
 * Runs one of seven no-argument actions chosen by kind, each casting target to the type it serves.
 * The actions are building the welfare layer delegate, resetting a preview device, converting 5dp
 * to pixels, showing the sync no-operation dialog, invoking a refresh callback, inflating an empty
 * list view and cancelling a loading dialog. Kind 3 checks the controller's flags and its current
 * dialog before showing a new one.
 */
package app.callback

import app.binding.EmptyCommonBinding
import app.callback2.AndroidVersionAdapter
import app.callbacks.DispatchFunction0
import app.callbacks.DispatchFunction1
import com.ld.welfare.WelfareFragment
import com.ld.welfare.delegate.MainLayerCpiDelegate
import com.ld.obdeza.dialog.YunLeftDIUILandDialog
import com.ld.obdeza.fragment.SelectDeviceWithTabFragment
import com.ld.obdeza.fragment.UploadPictureFragment
import com.ld.obdeza.pop.PopPreview
import com.ld.obdeza.sync.SyncNoOperationDialog
import com.ld.obdeza.sync.SyncOperationPreviewEventController
import me.jessyan.autosize.utils.AutoSizeUtils
import ui.binding3.AnimatedListBinding

// No-argument callback; kind selects which target action runs.
class SyncCallback0(val target: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> (target as WelfareFragment).let { MainLayerCpiDelegate(it.requireActivity(), it, it.mBinding, it.mViewModel) }

        1 -> (target as PopPreview).resetDevice()

        2 -> {
            val adapter = target as AndroidVersionAdapter
            // Returns 5dp in pixels for the adapter's context, which depends on screen density; at
            // density 2.0 it gives 10.
            AutoSizeUtils.dp2px(adapter.context, 5f)
        }

        3 -> {
            val controller = target as SyncOperationPreviewEventController
            // restarting is checked here and set just after, so a call made while a restart is in
            // progress does nothing.
            if (controller.isActive() &&
                !controller.waiting &&
                !controller.dismissing &&
                !controller.restarting
            ) {
                controller.restarting = true
                val activity = controller.activity
                // restarting is cleared on both early exits, when there is no activity or a dialog
                // is still added, so a later call can try again. Once a dialog is shown, the flag
                // stays true.
                if (activity == null) {
                    controller.restarting = false
                } else {
                    val currentDialog = controller.dialog
                    if (currentDialog != null && currentDialog.isAdded) {
                        controller.restarting = false
                    } else {
                        val dialog = SyncNoOperationDialog()
                        // The confirm and dismiss listeners route back into the same controller
                        // through kind 2 callbacks. The dialog is stored on the controller so the
                        // isAdded check above sees it on the next call.
                        dialog.confirmListener = DispatchFunction0(controller, 2)
                        dialog.dismissListener = DispatchFunction1(controller, 2)
                        dialog.show(
                            activity.supportFragmentManager,
                            "sync_operation_callback_dialog"
                        )
                        controller.dialog = dialog
                    }
                }
            }
            Unit
        }

        4 -> {
            val dialog = target as YunLeftDIUILandDialog
            dialog.refreshCallback?.invoke()
            Unit
        }

        5 -> {
            val fragment = target as SelectDeviceWithTabFragment
            val inflater = fragment.layoutInflater
            val animatedListBinding = fragment.binding as AnimatedListBinding
            val parent = animatedListBinding.list
            EmptyCommonBinding.inflate(inflater, parent)
        }

        else -> {
            val fragment = target as UploadPictureFragment
            fragment.cancelLoadingDialog()
            Unit
        }
    }
}
