/*
 * Selects one of six actions by caseId and casts target to the type each branch expects, so a
 * target of the wrong type throws ClassCastException. Cases 0, 1, 3 and the else branch build and
 * return an object: a device adapter, a loading pop, a profile switcher tied to the application,
 * or a banner adapter. Cases 2 and 4 run side effects and return Unit. Case 2 collapses the
 * session's sync preview dialog and reports the outcome through a SyncToastAction run on the UI
 * thread.
 */
package app.callbacks

import android.content.Context
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.PhoneRsp
import com.ld.help.fragment.NewDiscoverFragment
import com.ld.mine.adapter.MineDeviceAdapter
import com.ld.mine.fragment.MineDeviceFragment
import com.ld.obdeza.dialog.YunLeftDiUIDialog
import com.ld.obdeza.pop.PopRenewConfirmOrder
import com.ld.obdeza.sync.SyncOperationPreviewEventController
import com.ld.obdeza.sync.SyncOperationSdkBridge
import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog
import com.brireria.cloudphonenet.LdApplication
import me.jessyan.autosize.utils.AutoSizeUtils
import app.sync.preview.SyncToastAction
import app.safety.ProfileSwitcher
import app.banner.BannerAdapter
import mine.item.RecordBinderFactory

/**
 * Zero-argument callback that runs the action selected by [caseId] on [target].
 */
class DispatchFunction0(
    val target: Any?,
    val caseId: Int,
) : () -> Any? {


    /**
     * Any caseId outside 0 to 4 falls into the else branch, so its target must be a
     * NewDiscoverFragment.
     */
    override fun invoke(): Any? = when (caseId) {
        0 -> {
            val target = target as MineDeviceFragment
            MineDeviceAdapter(null).apply {
                // isAllModel is read once (lazy from the arguments), and the
                // binder factory gets its negation.
                addItemBinder(PhoneRsp.RecordsBean::class.java, RecordBinderFactory(!target.isAllModel))
            }
        }
        1 -> {
            val target = target as Context
            PopRenewConfirmOrder.createLoadingPop(target)
        }
        2 -> {
            val controller = target as SyncOperationPreviewEventController
            // While the controller is inactive or already dismissing, nothing runs and no toast is
            // shown; the branch still returns Unit.
            if (controller.isActive() && !controller.dismissing) {
                // The dialog is looked up by session id in the bridge's shared map; a missing
                // entry leads to the failure toast with a fixed message.
                val dialog: SyncMasterPreviewDialog? =
                    SyncOperationSdkBridge.previewDialogs[controller.session.sessionId]
                if (dialog == null) {
                    controller.runOnUiThread(SyncToastAction(false, controller, "同步预览不可用"))
                } else {
                    // Anything thrown by setting collapsed or by tryCollapseToSideBar becomes a
                    // failure toast, using the throwable's message or a fallback text, so this
                    // branch does not propagate the error.
                    try {
                        dialog.collapsed = true
                        dialog.tryCollapseToSideBar()
                        controller.runOnUiThread(SyncToastAction(true, controller, null))
                    } catch (t: Throwable) {
                        controller.runOnUiThread(SyncToastAction(false, controller, t.message ?: "同步操作失败"))
                    }
                }
            }
            Unit
        }


        3 -> {
            val target = target as LdApplication
            // Bound method references are passed, so the switcher calls back into this same
            // application instance.
            ProfileSwitcher(target::submitQiyukfUserInfo, target::clearQiyukfUserInfo)
        }
        4 -> {
            val target = target as YunLeftDiUIDialog
            // The template turns deviceId into a string.
            LauncherArouterHelper.launcherCloudDiskWithDevice("${target.deviceId}")
            Unit
        }
        else -> {
            val target = target as NewDiscoverFragment
            // The 8 dp value is converted to pixels for this context; requireContext throws if the
            // fragment is not attached.
            BannerAdapter(
                AutoSizeUtils.dp2px(
                    target.requireContext(),
                    8f
                ), R.drawable.ic_placeholder_logo
            )
        }
    }
}
