/*
 * Implements a single Function1 whose invoke picks a branch by kind. Each branch casts target and
 * input to types fixed for that branch. Kinds 0 and 1 return whatever the target call returns;
 * every other branch returns Unit. The branches cover timer edit-mode toggling, cloud-disk
 * listener wiring, loss-rate display, purchase-record refresh, and a fallback for uploaded lists,
 * which handles any kind outside 0–5.
 */
package app.adapter

import android.view.View
import app.dispatch.CombinePayDismissTask
import com.ld.comment.view.CommentView
import com.ld.common.R
import com.ld.common.ui.view.MachineRoomSelectView
import com.ld.device.timer.DeviceTimerTaskActivity
import com.ld.device.timer.bean.TimerTaskBean
import com.ld.mine.activity.BuyRecordActivity
import com.ld.obdeza.activity.CloudDiskActivity
import com.ld.obdeza.dialog.YunLeftDialog
import com.ld.obdeza.fragment.UploadFileFragment
import app.callback.ActionDispatcherII
import app.dispatch.CallbackDispatcher
import app.fragment.DefaultFailureAction
import app.coroutine.getStringFromRes
import app.coroutine.hideView
import app.coroutine.parseColorOrTransparent
import app.coroutine.showView
import app.livedata.ApiLiveData
import app.util.BusinessKit
import app.state.LoadState

/**
 * 共用的 Function1：按 [kind] 将调用分派给 [target]。
 */
class SwitchFunction(private val target: Any,private val kind:Int) :
    Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> return (target as CommentView).onStateChanged(input as LoadState?)
            1 -> return (target as MachineRoomSelectView).safeContainerClickListener(input as View)
            2 -> {
                val activity = target as DeviceTimerTaskActivity
                // true selects normal mode: restart title, create-task button shown, delete group
                // hidden. false swaps all three.
                val normalMode = input as Boolean
                if (normalMode) {
                    activity.binding.tvTimerModuleTitle.text = getStringFromRes(R.string.timer_restart)
                    activity.binding.tvCreateTask.showView()
                    activity.binding.groupDelete.hideView()
                } else {
                    activity.binding.tvTimerModuleTitle.text = getStringFromRes(R.string.timer_dele_task)
                    activity.binding.groupDelete.showView()
                    activity.binding.tvCreateTask.hideView()
                }
                val data = activity.adapter.data
                // With no rows the adapter is left as it is and setList is not called.
                if (data.isNotEmpty()) {
                    // 非正常模式下显示勾选框
                    val showCheck = !normalMode
                    // filterIsInstance drops entries that are not TimerTaskBean, so the list
                    // handed to setList can be shorter than the adapter's data.
                    val list = data.filterIsInstance<TimerTaskBean>()
                    for (bean in list) {
                        bean.showCheck = showCheck
                    }
                    // Resetting the list makes rows redraw with the new showCheck value.
                    activity.adapter.setList(list)
                }
                return Unit
            }
            3 -> {
                val activity = target as CloudDiskActivity
                @Suppress("UNCHECKED_CAST")
                val builder = input as ApiLiveData<Any?>.ListenerBuilder
                // Each callback creates a new dispatcher bound to the activity with code 4 when it
                // runs; only the builder is changed here, nothing is requested.
                builder.onSuccess = { ActionDispatcherII(activity, 4).invoke(it) }
                builder.onFailed = DefaultFailureAction()
                builder.onComplete = { CallbackDispatcher(activity, 4).accept(Unit) }
                return Unit
            }
            4 -> {
                val dialog = target as YunLeftDialog
                val percent = input as Int?
                dialog.binding.lossRateText.text = "$percent%"
                dialog.binding.lossRateText.setTextColor(BusinessKit.levelColor(percent!!, false).parseColorOrTransparent())
                return Unit
            }
            5 -> {
                (target as BuyRecordActivity).autoRefresh()
                return Unit
            }
            else -> {
                val fragment = target as UploadFileFragment
                val list = input as List<*>
                // The loading dialog is closed first; post() then runs the task later on the UI
                // thread, once the RecyclerView processes its queue.
                fragment.cancelLoadingDialog()
                fragment.mBinding.rvPicture.post(CombinePayDismissTask(8, fragment, list))
                return Unit
            }
        }
    }
}
