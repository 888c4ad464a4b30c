/*
 * Builds and fills a selectable device row for a list adapter. onCreateViewBinding inflates the
 * row layout and looks up ten required children one by one, nesting each lookup inside the
 * previous success. It then wraps them in an OverlayButtonBinding, or throws if any child is
 * absent. convert later reads that binding back from the holder. It writes the device icon,
 * display name, area, ID text and visibility, and attaches two click listeners built from the
 * current item.
 */
package app.buy.price

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import app.dispatch.ActionClickListener
import app.ui.adapter.BaseViewBindingAdapter
import app.ui.adapter.BaseViewBindingAdapter.BindingViewHolder
import app.util.BusinessKit
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.bean.PhoneRsp
import com.ld.obdeza.R
import com.ruffian.library.widget.RConstraintLayout
import com.ruffian.library.widget.RTextView
import support.ViewFinder
import ui.binding3.OverlayButtonBinding

/**
 * onDeviceSelect is stored here and handed to SelectToggleClickListener only through the reference
 * to this binder.
 */
class DeviceSelectBinder(
    @JvmField val onDeviceSelect: (Int, Boolean) -> Unit
) : BaseViewBindingAdapter() {

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val view = layoutInflater.inflate(R.layout.item_device_select_unbind, parent, false)
        // id is reassigned just before each lookup, so when a lookup returns null the nested ifs
        // fall through with id still holding that view's ID. For example, if itemlist_line2 is
        // absent, the exception names itemlist_line2, not an earlier or later view.
        var id = R.id.aiv_item_select_flag
        val aiv = ViewFinder.findChildViewById(id, view) as AppCompatImageView?
        if (aiv != null) {
            id = R.id.itemlist_container
            val rCl = ViewFinder.findChildViewById(id, view) as RConstraintLayout?
            if (rCl != null) {
                id = R.id.itemlist_info_container
                val lacl = ViewFinder.findChildViewById(id, view) as LinearLayoutCompat?
                if (lacl != null) {
                    id = R.id.itemlist_iv_device_icon
                    val aiv2 = ViewFinder.findChildViewById(id, view) as AppCompatImageView?
                    if (aiv2 != null) {
                        id = R.id.itemlist_line1
                        val line1 = ViewFinder.findChildViewById<View>(id, view)
                        if (line1 != null) {
                            id = R.id.itemlist_line2
                            val line2 = ViewFinder.findChildViewById<View>(id, view)
                            if (line2 != null) {
                                id = R.id.itemlist_rtv_remain_time
                                val rtv = ViewFinder.findChildViewById(id, view) as RTextView?
                                if (rtv != null) {
                                    id = R.id.itemlist_tv_area
                                    val rtv2 = ViewFinder.findChildViewById(id, view) as RTextView?
                                    if (rtv2 != null) {
                                        id = R.id.itemlist_tv_device_id
                                        val acv = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
                                        if (acv != null) {
                                            id = R.id.itemlist_tv_device_name
                                            val acv2 =
                                                ViewFinder.findChildViewById(id, view) as AppCompatTextView?
                                            if (acv2 != null) {
                                                // The argument order must match the binding
                                                // constructor's parameter order, since several
                                                // arguments share a type and a swap would still
                                                // compile. The cast of the root to FrameLayout
                                                // throws ClassCastException if the layout's root is
                                                // another type.
                                                return OverlayButtonBinding(
                                                    view as FrameLayout,
                                                    aiv, rCl, aiv2, line1, line2, rtv, rtv2, acv,
                                                    acv2
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID of the first missing child into its full resource
        // name for the message.
        val missingId = view.resources.getResourceName(id)
        // Throwing here means a layout without every required child fails at view creation rather
        // than at bind time.
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    /**
     * The casts assume the adapter only routes RecordsBean items with BindingViewHolder holders to
     * this binder; any other type throws ClassCastException.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        val bindingHolder = holder as BindingViewHolder
        val itemData = item as PhoneRsp.RecordsBean
        val binding = bindingHolder.viewBinding as OverlayButtonBinding
        // A new listener is built on every bind with the current item, so a recycled holder acts
        // on the item bound last.
        binding.backgroundIcon.setOnClickListener(
            SelectToggleClickListener(
                binding,
                this,
                itemData
            )
        )
        val ivDeviceIcon = binding.closeIcon
        BusinessKit.bindDeviceIcon(itemData, ivDeviceIcon)
        val itemTitleText = binding.messageText
        itemTitleText.text = BusinessKit.getDeviceDisplayName(itemData)
        val itemListTvAreaText = binding.secondaryButton
        // A null area shows as "Unknown"; an empty string is shown as it is.
        var area = itemData.area
        if (area == null) {
            area = "Unknown"
        }
        itemListTvAreaText.text = area
        val itemListTvDeviceIdText = binding.titleText
        // The ID is plain string concatenation, so a null deviceId would print as "ID:null".
        itemListTvDeviceIdText.text = "ID:" + itemData.deviceId
        // primaryButton is hidden on every bind, so no row of this type ever shows it.
        binding.primaryButton.visibility = View.GONE
        binding.overlayLayout.setOnClickListener(ActionClickListener(binding, 3))
    }
}
