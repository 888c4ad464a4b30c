/*
 * Shows a bottom sheet with one non-cyclic wheel listing the given AreaInfo entries, and
 * preselects current when it appears in that list. onCreate binds the layout and stores the
 * binding in popBinding, which onClick reads, so clicks that arrive before onCreate do nothing.
 * Cancel dismisses. Confirm dismisses with an IndexedSelectRunnable built from the binding and
 * this popup. Any other view goes to smartDismiss. selectCurrentItem maps the wheel position back
 * to an entry in data and hands it to onSelected.
 */
package com.ld.common.ui.popup

import android.content.Context
import android.view.View
import app.area.AreaInfo
import app.binding.LocationPickerBinding
import app.callback2.RegionWheelAdapter
import app.dispatch.IndexedSelectRunnable
import com.ld.common.R
import com.lxj.xpopup.core.BottomPopupView

class PopLocation(
    context: Context,
    private val data: List<AreaInfo>,
    private val current: AreaInfo,
    private val onSelected: ((AreaInfo) -> Unit)?
) : BottomPopupView(context), View.OnClickListener {

    private var popBinding: LocationPickerBinding? = null

    companion object {
        private var flag: Boolean = false

        @JvmStatic
        fun selectCurrentItem(binding: LocationPickerBinding, location: PopLocation) {
            // The index is checked against the data size, so an empty list or an out-of-range
            // position invokes nothing, and a null onSelected is also skipped.
            val index = binding.locationWheel.currentItem
            if (index < location.data.size) {
                location.onSelected?.invoke(location.data[index])
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.popup_location_select

    override fun onCreate() {
        super.onCreate()
        val binding = LocationPickerBinding.bind(popupImplView)
        popBinding = binding
        binding.cancelView.setOnClickListener(this)
        binding.confirmView.setOnClickListener(this)

        val locationWheel = binding.locationWheel
        locationWheel.setCyclic(false)
        locationWheel.setLineSpacingMultiplier(2.2f)
        val data = this.data
        val adapter = RegionWheelAdapter()
        adapter.setItems(data)
        locationWheel.adapter = adapter
        locationWheel.setItemsVisibleCount(6)
        // indexOf compares with equals; when current is absent it returns -1 and the wheel keeps
        // its default position.
        val indexOf = this.data.indexOf(current)
        if (indexOf != -1) {
            locationWheel.currentItem = indexOf
        }
    }

    override fun onClick(v: View) {
        popBinding?.run {

            if (v == this.cancelView) {
                dismiss()
            } else {
                if (v == this.confirmView) {
                    dismissWith(IndexedSelectRunnable(1, this, this@PopLocation))
                } else smartDismiss()

            }
        }
    }

    override fun beforeDismiss() {
        super.beforeDismiss()
        flag = false
    }
}
