package app.adapter

import android.view.View
import com.google.firebase.messaging.m_2
import com.ld.comment.view.CommentView
import com.ld.common.R
import com.ld.common.ui.view.MachineRoomSelectView
import com.ld.device.timer.DeviceTimerTaskActivity
import com.ld.device.timer.bean.TimerTaskBean
import com.ld.mine.activity.BuyRecordActivity
import com.ld.obdeza.activity.CloudDiskActivity
import com.ld.obdeza.dialog.YunLeftDialog
import com.ld.obdeza.fragment.UploadFileFragment
import actions.CloudDiskAction
import article.IndexedAction
import callbacks.ActivityCallback
import databinding.UploadFileBinding
import devicebinding.TimerTaskBinding
import ext.getStringFromRes
import ext.hideView
import ext.parseColorOrTransparent
import ext.showView
import app.livedata.ApiLiveData
import quality.QualityColors
import state.LoadState

/**
 * 共用的 Function1：按 [kind] 将调用分派给 [target]。
 */
class SwitchFunction(private val target: Any,private val kind:Int) :
    Function1<Any?, Any?> {

    /**
     * Each kind expects a specific target and input type; a mismatched pair fails with a cast
     * exception.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> return CommentView.onLoadStateChanged(target as CommentView, input as LoadState)
            1 -> return MachineRoomSelectView.onRoomViewClick(target as MachineRoomSelectView, input as View)
            2 -> {
                val activity = target as DeviceTimerTaskActivity
                val normalMode = input as Boolean
                // True means normal mode: show create, hide delete; false swaps them for delete
                // mode.
                if (normalMode) {
                    (activity.binding as TimerTaskBinding).tvTaskAction.text = getStringFromRes(R.string.timer_restart)
                    (activity.binding as TimerTaskBinding).tvCreateTask.showView()
                    (activity.binding as TimerTaskBinding).groupDelete.hideView()
                } else {
                    (activity.binding as TimerTaskBinding).tvTaskAction.text = getStringFromRes(R.string.timer_dele_task)
                    (activity.binding as TimerTaskBinding).groupDelete.showView()
                    (activity.binding as TimerTaskBinding).tvCreateTask.hideView()
                }
                val data = activity.taskAdapter.data
                if (data.isNotEmpty()) {
                    // 非正常模式下显示勾选框
                    val showCheck = !normalMode
                    // Only timer task beans are kept, so the adapter is reset to that filtered
                    // list and other items are dropped.
                    val list = data.filterIsInstance<TimerTaskBean>()
                    for (bean in list) {
                        bean.isShowCheck = showCheck
                    }
                    // An empty list is skipped, so no reset happens when there is nothing to show.
                    activity.taskAdapter.setList(list)
                }
                return Unit
            }
            3 -> {
                val activity = target as CloudDiskActivity
                val builder = input as ApiLiveData.ListenerBuilder
                // Success, error and completion handlers are all assigned before the builder is
                // used.
                builder.successAction = ActivityCallback(activity, 4)
                builder.errorAction = IndexedAction(8)
                builder.completeAction = CloudDiskAction(activity)
                return Unit
            }
            4 -> {
                val dialog = target as YunLeftDialog
                // A null percent would show "null%" and then throw at the non-null assertion used
                // for the color.
                val percent = input as Int?
                dialog.binding.tvPercent.text = "$percent%"
                dialog.binding.tvPercent.setTextColor(parseColorOrTransparent(QualityColors.levelColor(percent!!, false)))
                return Unit
            }
            5 -> {
                (target as BuyRecordActivity).autoRefresh()
                return Unit
            }
            else -> {
                val fragment = target as UploadFileFragment
                val list = input as List<*>
                fragment.cancelLoadingDialog()
                (fragment.mBinding as UploadFileBinding).recyclerView.post(m_2(4, fragment, list))
                return Unit
            }
        }
    }
}
