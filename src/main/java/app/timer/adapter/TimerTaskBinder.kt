/*
 * Binds each TimerTaskBean to a timer list row: time, device label, repeat scope, enable switch
 * and an optional selection checkbox. Rows for disabled tasks are drawn in one dimmed color. Every
 * visual property is set on each bind, so a recycled row never keeps the previous item's state.
 */
package app.timer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.bootstrap.ResourceStrings
import app.coroutine.hideView
import app.coroutine.showView
import app.ui.adapter.BaseViewBindingAdapter
import com.ld.device.timer.databinding.ListItemTimerBinding
import com.blankj.utilcode.util.ColorUtils
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.R as CommonR
import com.ld.device.timer.bean.TimerTaskBean

class TimerTaskBinder : BaseViewBindingAdapter() {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val itemBinding = (holder as BaseViewBindingAdapter.BindingViewHolder).viewBinding
        val timerTaskBean: TimerTaskBean = item as TimerTaskBean
        (itemBinding as ListItemTimerBinding).apply {
            // With more than one device, the label is formatted from the first device name and the
            // count. For example, three devices passes deviceName and 3 to trans_show_device_info.
            // With one or no devices, deviceName is shown as it is.
            val deviceText = if (timerTaskBean.devicesList.size > 1) {
                ResourceStrings.getString(
                    CommonR.string.trans_show_device_info,
                    timerTaskBean.deviceName,
                    timerTaskBean.devicesList.size
                )
            } else {
                timerTaskBean.deviceName
            }
            // showCheck only controls whether the checkbox is visible; its checked state is set
            // separately from isCheck further down.
            if (timerTaskBean.showCheck) {
                clItemCheck.showView()
            } else {
                clItemCheck.hideView()
            }
            // Both branches set all three text colors, so switching a row between enabled and
            // disabled never leaves an old color behind.
            if (timerTaskBean.isEnable) {
                timerTaskTime.setTextColor(ColorUtils.getColor(CommonR.color.black))
                timerDeviceName.setTextColor(ColorUtils.getColor(CommonR.color.color_666666))
                tvRepeatScope.setTextColor(ColorUtils.getColor(CommonR.color.color_999999))
            } else {
                val color = ColorUtils.getColor(CommonR.color.color_999999_70)
                timerTaskTime.setTextColor(color)
                timerDeviceName.setTextColor(color)
                tvRepeatScope.setTextColor(color)
            }
            clItemCheck.isChecked = timerTaskBean.isCheck
            timerTaskTime.text = timerTaskBean.uiTime
            this.timerDeviceName.text = deviceText
            tvRepeatScope.text = timerTaskBean.obtainUiDeviceList(true)
            taskEnable.isChecked = timerTaskBean.isEnable
        }
    }

    /**
     * Inflated without attaching to parent, because the RecyclerView attaches rows itself.
     */
    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return ListItemTimerBinding.inflate(layoutInflater, parent, false)
    }
}
