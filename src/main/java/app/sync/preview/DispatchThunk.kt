/*
 * Runs one of many deferred actions chosen by opcode, each casting target to the type its branch
 * expects. Some branches act on a screen, such as stopping the audio recorder, showing dialogs or
 * ending a refresh. Others build and return an object such as an adapter, a coroutine scope or a
 * pixel size. Any opcode above 10 falls to the last branch, which treats target as an
 * UploadFileFragment.
 */
package app.sync.preview

import app.callbacks.MultiCaseFunction0
import app.callbacks2.MultiTaskCallback
import app.coroutine.getStringFromContext
import views.hideView
import app.devicelist.AuthorizePhoneViewModel
import app.devicelist.FileUploadViewModel
import app.dispatch.DialogSupplier
import app.dispatch.ObserverDispatcher3
import app.dispatch3.ActionHandler
import app.util.DialogUtils
import com.airbnb.lottie.LottieAnimationView
import com.ld.cloudsdk.capture.VirtualAudioRecorder
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.help.fragment.ArticleFragment
import com.ld.pay.entity.TransferSecurityCode
import com.ld.obdeza.activity.IpProxyBatchOperationActivity
import com.ld.obdeza.activity.ObdeZaControlActivity
import com.ld.obdeza.adapter.AuthorizePhoneListAdapter
import com.ld.obdeza.adapter.IpProxySelectAdapter
import com.ld.obdeza.adapter.UploadFileAdapter
import com.ld.obdeza.delegate.MenuFeatureDragDelegate
import com.ld.obdeza.dialog.YunLeftDIUILandDialog
import com.ld.obdeza.fragment.CloudDiskFragment
import com.ld.obdeza.fragment.UploadFileFragment
import com.brireria.cloudphonenet.task.ConfPopManager
import app.binding2.RefreshListBinding
import app.feed.adapter.AppContextProvider
import ads.impl.S2STrackingServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import me.jessyan.autosize.utils.AutoSizeUtils

class DispatchThunk(
    val target: Any,
    val opcode: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (opcode) {
            0 -> return run {
                (target as StandaloneSyncPreview).run {
                    // The shared recorder is stopped only while the preview is active; otherwise
                    // this branch does nothing and returns Unit.
                    if (isActive) {
                        VirtualAudioRecorder.getInstance().stop()
                    }
                }
            }

            1 -> return run {
                val vm = target as AuthorizePhoneViewModel
                // Each adapter callback creates a fresh ObserverDispatcher3 with code 3 on the
                // same view model.
                AuthorizePhoneListAdapter(vm.listRequestUrl) { ObserverDispatcher3(vm, 3).invoke(it) }
            }

            // Unlike opcode 3 of DispatchSupplier, one ActionHandler is created per adapter and
            // reused for every callback.
            2 -> return run { (target as IpProxyBatchOperationActivity).run { val handler = ActionHandler(this, 1); IpProxySelectAdapter { handler(it) } } }
            3 -> return run {
                val activity = target as ObdeZaControlActivity
                // The two button callbacks and the supplier are all bound to the same activity
                // with their own case codes. The explicit Unit below makes the branch return Unit
                // whatever showTimerDialog returns.
                DialogUtils.showTimerDialog(
                    getStringFromContext(R.string.tip, activity),
                    getStringFromContext(R.string.tip_long_time_not_operate, activity),
                    getStringFromContext(R.string.keep_operating, activity),
                    getStringFromContext(R.string.exit, activity),
                    10100L,
                    null,
                    MultiTaskCallback(activity, 0),
                    supplier = DialogSupplier(activity, 4),
                    function = MultiCaseFunction0(activity, 6)
                )
                Unit
            }

            // Each call makes an independent scope. SupervisorJob keeps one failed child from
            // cancelling its siblings, work runs on the Default pool, and uncaught failures go to
            // the server's errorHandler.
            4 -> return run { CoroutineScope(SupervisorJob() + Dispatchers.Default + (target as S2STrackingServer).errorHandler) }
            5 -> return run { (target as ConfPopManager).activity.showLoadingDialog() }
            6 -> return run {
                val provider = target as AppContextProvider
                // dp2px scales by the context's screen density, so 12dp becomes 36px at a density
                // of 3.0.
                AutoSizeUtils.dp2px(provider.context, 12f)
            }

            7 -> return run {
                // Here target is the enum value itself. Only SECONDARY_PASSWORD_ERROR opens the
                // security-password screen; every other code is ignored and the branch returns
                // Unit.
                when (target as TransferSecurityCode) {
                    TransferSecurityCode.SECONDARY_PASSWORD_ERROR -> {
                        LauncherArouterHelper.launcherSecurityPassword(false)
                    }

                    else -> {
                    }
                }
            }

            8 -> return run {
                val dialog = target as YunLeftDIUILandDialog
                MenuFeatureDragDelegate(
                    dialog.lastDeviceCount,
                    true,
                    dialog.onFpsChanged,
                    dialog.onDeviceChanged,
                    dialog.onGroupChanged,
                    dialog.onStateChanged
                )
            }

            9 -> return run {
                val fragment = target as ArticleFragment
                (fragment.mBinding as RefreshListBinding).innerRefreshLayout.finishRefresh()
                val discLoading: LottieAnimationView = (fragment.mBinding as RefreshListBinding).loadingAnimation
                hideView(discLoading)
                Unit
            }

            10 -> return run { (target as CloudDiskFragment).cancelLoadingDialog() }

            else -> return run { UploadFileAdapter((target as UploadFileFragment).mViewModel as FileUploadViewModel) }
        }
    }
}
