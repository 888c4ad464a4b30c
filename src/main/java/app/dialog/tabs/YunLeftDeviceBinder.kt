/*
 * Binds device list rows. It inflates the row layout, styles the row as selected or unselected,
 * and fills in the device's name, icon and area-plus-ID text.
 */
package app.dialog.tabs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ColorUtils
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.obdeza.R
import app.ui.adapter.BaseViewBindingAdapter
import app.region.AreaNames
import app.util.BusinessKit
import com.ld.obdeza.databinding.ListItemYunLeftDeviceDiUiBinding
import app.coroutine.hideView
import app.coroutine.showView
import com.ld.base.R as BaseR
import com.ld.common.R as CommonR

class YunLeftDeviceBinder: BaseViewBindingAdapter(){
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBinding {
        return ListItemYunLeftDeviceDiUiBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(
        holder: BaseViewHolder,
        data: Any
    ) {
        // These casts assume a BindingViewHolder and a YunLeftDeviceBean. Any other type throws a
        // ClassCastException.
        val bindingVh = holder as BaseViewBindingAdapter.BindingViewHolder
        data as YunLeftDeviceBean
        val binding = bindingVh.viewBinding as ListItemYunLeftDeviceDiUiBinding
        binding.rlYunDeviceItemContainer.apply {
            helper.apply {
                // Both branches set the border, both text colors and the check icon. Rows are
                // reused, so a row that was selected earlier must be fully reset.
                if (data.isSelect) {
                    setBorderColorNormal(ColorUtils.getColor(CommonR.color.color_yellow))
                    binding.tvYunDeviceName.setTextColor(ColorUtils.getColor(CommonR.color.color_FFCC00))
                    binding.tvYunDeviceId.setTextColor(ColorUtils.getColor(CommonR.color.color_FFCC00_70))
                    binding.ivDeviceSelectIcon.showView()
                }else {
                    setBorderColorNormal(ColorUtils.getColor(CommonR.color.transparent))
                    binding.tvYunDeviceName.setTextColor(ColorUtils.getColor(R.color.white))
                    binding.tvYunDeviceId.setTextColor(ColorUtils.getColor(BaseR.color.color_white70))
                    binding.ivDeviceSelectIcon.hideView()
                }
            }
            val device = data.deviceBean
            //云机名称
            binding.tvYunDeviceName.text = BusinessKit.getDeviceDisplayName(device)

            // The ID line below puts the area name and " - " in front when parseArea returns a
            // value. For example, it gives "<area> - ID 42", or " ID 42" when no area is parsed.
            BusinessKit.bindDeviceIcon(device,binding.ivYunDeviceIcon)
            //云机ID
            binding.tvYunDeviceId.text = "${BusinessKit.parseArea(device.area, null)?.let {
                "${AreaNames.name(it)} - "
            } ?: ""} ID ${device.deviceId}"
        }
    }
}
