/*
 * Binds one row of a device list. convert casts the item to a DeviceStatus and fills in the radio
 * icon, the auto-renew tag, device icon, name, area, ID and remaining time. Each toggled view is
 * set explicitly in both branches, which matters because recycled rows keep whatever state an
 * earlier item left. The two lazy fields delay reading the adapter's context and resources until
 * first use.
 */
package app.buy.price

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.coroutine.getDrawableById
import app.coroutine.getStringFromContext
import app.coroutine.hideView
import app.coroutine.showView
import app.devicestatus.DeviceStatus
import app.ui.adapter.BaseViewBindingAdapter
import app.util.BusinessKit
import app.util.DateFormatUtils
import app.region.AreaNames
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.obdeza.R
import com.ld.obdeza.databinding.ItemlistSelectWithAreaBinding
import com.ld.common.R as CommonR

class SelectWithAreaItemProvider : BaseViewBindingAdapter() {

    /**
     * LazyThreadSafetyMode.NONE takes no lock, so the first access must happen on a single thread;
     * the cached value is whatever context returns at that moment.
     */
    val contextLazy: Lazy<Context> = lazy(LazyThreadSafetyMode.NONE) { context }
    val resourcesLazy: Lazy<Resources> = lazy(LazyThreadSafetyMode.NONE) { context.resources }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return ItemlistSelectWithAreaBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        holder as BindingViewHolder
        val data = item as DeviceStatus
        val viewBinding = holder.viewBinding as ItemlistSelectWithAreaBinding
        // The selection mark follows data.isSelect for each bind: a check-circle drawable when
        // true, the plain radio drawable otherwise.
        if (data.isSelect) {
            viewBinding.aivItemSelectFlag.setImageDrawable(getDrawableById(R.drawable.ic_check_select_cir))
        } else {
            viewBinding.aivItemSelectFlag.setImageDrawable(getDrawableById(CommonR.drawable.radio_cy_nor))
        }

        // 自动续费标识
        if (data.isAutoRenew) {
            viewBinding.tvAutoFlag.showView()
        } else {
            viewBinding.tvAutoFlag.hideView()
        }
        val deviceIcon = data.deviceIcon
        val mainType = data.cardType
        val iconTwo = viewBinding.itemlistIvDeviceIcon
        val textTwo = viewBinding.itemlistTvArea
        BusinessKit.showDeviceIcon(iconTwo, deviceIcon, mainType)
        viewBinding.itemlistTvDeviceName.text = data.name

        // When parseArea returns null, the area label is hidden along with the dividers; otherwise
        // the label shows the country's display name.
        val country = BusinessKit.parseArea(data.area, null)
        if (country == null) {
            textTwo.hideView()
            // The hide branch clears both lines while the show branch reveals both, so
            // each line's visibility is changed by every branch.
            viewBinding.itemlistLine1.hideView()
            viewBinding.itemlistLine2.hideView()
        } else {
            textTwo.showView()
            viewBinding.itemlistLine1.showView()
            viewBinding.itemlistLine2.showView()
            textTwo.text = AreaNames.displayName(country)
        }

        // "ID:" is joined to the id with no space, so deviceId 1234 shows as ID:1234.
        viewBinding.itemlistTvDeviceId.text = "ID:" + data.deviceId
        // The remaining-time text is appended to the end-time label after a space.
        viewBinding.itemlistRtvRemainTime.text = getStringFromContext(CommonR.string.device_time_end, context) + " " + DateFormatUtils.formatRemainTime(
            data.remainTime,
            context
        )
    }
}
