/*
 * Dispatches one value to one of nine handlers, selected by the integer kind set at construction.
 * Each branch casts target and value to the types that its kind expects, and a wrong pairing
 * throws. The branches cover the welfare share type, the preview restart, an indexed lookup, timer
 * toggles, cloud-disk usage, newbie-offer success wiring, sync-device groups, the device list of
 * the left dialog and area selection. Kinds 0, 1 and 2 return their handler's result; the others
 * return Unit.
 */
package app.callback

import android.view.View
import app.area.AreaInfo
import app.article.ObserverActionHandler
import app.dialog.tabs.YunLeftDeviceBean
import app.livedata.ApiLiveData
import app.coroutine.getStringFromRes
import app.log.ServiceLocator
import com.ld.common.R
import com.ld.common.bean.GroupRsps
import com.ld.common.bean.PhoneRsp
import com.ld.device.timer.DeviceTimerTaskActivity
import com.ld.device.timer.bean.TaskEnableBean
import com.ld.device.timer.bean.TimerTaskBean
import com.ld.network.entity.ApiResponse
import com.ld.welfare.WelfareFragment
import com.ld.obdeza.activity.CloudDiskActivity
import com.ld.obdeza.activity.NewbieOfferActivity
import com.ld.obdeza.activity.SelectSyncDeviceActivity
import com.ld.obdeza.bean.YunPanBean
import com.ld.obdeza.dialog.YunLeftDIUILandDialog
import com.ld.obdeza.fragment.SelectDeviceWithAreaFragment
import com.ld.obdeza.pop.PopPreview
import me.kang.engine.http.Result

/**
 * Any kind above 7 reaches the area-selection branch.
 */
class ActionDispatcherII(val target: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val result = (value as Result<*>?)
                // A null Result is passed on as null rather than rejected.
                return WelfareFragment.handleShareTypeResult(target as WelfareFragment, result)
            }
            1 -> {
                val it = (value as ApiResponse<String>)
                // The restart observer of the preview pop: restart on success or empty, a toast on failure.
                return (target as PopPreview).run {
                    logicFlow(it, { restart() }, { restart() }, { showToast(getStringFromRes(R.string.toast_restart_failed)) })
                }
            }
            2 -> {
                // Returns the element of the target collection at index value; a null value throws
                // on the cast.
                return (target as MatchGroupCollection)[value as Int]
            }
            3 -> {
                val result = value as TaskEnableBean
                val activity = target as DeviceTimerTaskActivity
                // On a failed change the toast is shown and the adapter is left untouched.
                if (!result.resultStatue) {
                    activity.showToast("Change failed")
                    return Unit
                }

                // The adapter row is matched by taskId; if no row matches, the branch returns
                // without any update.
                val taskBean = activity.adapter.data.filterIsInstance<TimerTaskBean>()
                    .find { it.taskId == result.taskBean.taskId } ?: return Unit

                // The status becomes 0 when the matched bean reports isEnable and 1 otherwise.
                taskBean.status = if (taskBean.isEnable) {
                    0
                } else {
                    1
                }

                // Only the changed row is redrawn, and only if the bean is still found in the
                // adapter data.
                val position = activity.adapter.data.indexOf(taskBean)
                if (position != -1) {
                    activity.adapter.notifyItemChanged(position)
                }
            }
            4 -> {
                val item = value as YunPanBean
                val activity = target as CloudDiskActivity
                val total = item.size
                val progress = item.used
                // A zero total shows fixed zero texts and hides the bar, which also avoids
                // dividing by zero below.
                if (total == 0L) {
                    activity.mBinding.tvSize.text = "0G/0G"
                    activity.mBinding.tvRatio.text = "0%"
                    activity.mBinding.progress.visibility = View.GONE
                } else {
                    // Bytes are converted to GiB. For example, a size of 10737418240 and used of
                    // 2684354560 give 10 and 2.5, so the texts are "2.50G/10G" and "25.00%", and
                    // the progress is 2500.
                    val size = total / 1024f / 1024f / 1024f
                    val used = progress / 1024f / 1024f / 1024f
                    activity.mBinding.tvSize.text = String.format("%.2f", used) + "G/" + String.format("%.0f", size) + "G"
                    val text = (1 - (size - used) / size) * 100
                    activity.mBinding.tvRatio.text = String.format("%.2f", text) + "%"
                    activity.mBinding.progress.progress = (text * 100).toInt()
                    // The bar is hidden when nothing is used, even though the texts are still set.
                    activity.mBinding.progress.visibility = if (used == 0f) View.GONE else View.VISIBLE
                }
            }
            5 -> {
                val listener = value as ApiLiveData<Any?>.ListenerBuilder
                val activity = target as NewbieOfferActivity
                // Only onSuccess is set, to ObserverActionHandler kind 2.
                listener.onSuccess = ObserverActionHandler(activity, 2)
            }
            6 -> {
                val it = (value as ApiResponse<List<GroupRsps.DataBean>>?)
                val activity = target as SelectSyncDeviceActivity
                activity.showLoading(false)
                val items = activity.groups
                // A null or unsuccessful response counts as no groups, so only the default group
                // is listed.
                val groups = it?.takeIf { it.isSuccess() }?.data ?: listOf()
                items.clear()
                // A synthetic default group with id -10001 and the total device count is always
                // put first.
                val groupBean = GroupRsps.DataBean()
                groupBean.id = -10001
                groupBean.groupName = activity.getString(R.string.default_group)
                groupBean.deviceNum = activity.totalDeviceCount
                items.add(groupBean)
                items.addAll(groups)
                // The group checks are updated after the list is rebuilt, and before the adapter
                // and the device load see it.
                activity.updateGroupChecks()
                activity.groupAdapter.setList(items)
                activity.loadDevices()
            }
            7 -> {
                val result = value as PhoneRsp?
                val dialog = target as YunLeftDIUILandDialog
                // Dragging is enabled only when the response has records; otherwise it is disabled
                // and the list is left as it was.
                if (result != null && !result.records.isNullOrEmpty()){
                    dialog.dragDelegate.setDragEnabled(true)
                    val devices = mutableListOf<YunLeftDeviceBean>()
                    result.records?.forEach { item ->
                        if (item.deviceId == dialog.deviceId) {
                            devices.add(0, YunLeftDeviceBean(item,true))
                        } else {
                            devices.add(YunLeftDeviceBean(item,false))
                        }
                    }
                    dialog.deviceAdapter.value.setList(devices)
                }else{
                    dialog.dragDelegate.setDragEnabled(false)
                }
            }
            else -> {
                val item = value as AreaInfo
                val fragment = target as SelectDeviceWithAreaFragment
                // The area type is set first, then the choice is logged and the Android version is
                // refreshed for it.
                fragment.viewModel.setAreaType(fragment.mainType, item)
                ServiceLocator.logBusinessLdap("选中:$item, 更新android版本")
                fragment.updateAndroidVersion(item)
            }
        }
        return Unit
    }
}
