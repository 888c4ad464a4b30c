package com.ld.obdeza.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.binding.LocationPickerBinding
import com.ld.common.R
import com.ld.common.bean.LocationBean
import com.lxj.xpopup.core.BottomPopupView
import app.config.KeyValueStore
import app.util.LocationUtils
import text.ArrayWheelAdapter

/**
 * 选择位置
 */
@SuppressLint("ViewConstructor")
class PopLocationSelect(
    context: Context, private val onDismissCallback: () -> Unit, private val selectBlock: (LocationBean) -> Unit
) : BottomPopupView(context) {

    private var viewBinding: LocationPickerBinding? = null

    /**
     * The layout is inflated by the popup base class; onCreate binds to it via popupImplView.
     */
    override fun getImplLayoutId(): Int = R.layout.popup_location_select

    override fun onCreate() {
        super.onCreate()
        LocationPickerBinding.bind(popupImplView).also {
            viewBinding = it
            bindView(it)
        }
    }

    /**
     * Runs on every dismissal, whether by cancel, confirm or outside touch, so the caller can
     * reset its state.
     */
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        onDismissCallback()
    }

    private fun bindView(binding: LocationPickerBinding) {
        binding.cancelView.setOnClickListener {
            dismiss()
        }

        val wheelView = binding.locationWheel
        wheelView.setCyclic(false)
        wheelView.setLineSpacingMultiplier(2.2f)
        wheelView.setItemsVisibleCount(6)

        val list = LocationUtils.getLocations()
        wheelView.adapter = ArrayWheelAdapter(ArrayList(list.map { it.location }))
        val selectedLocation = LocationUtils.getSelectedLocation(context)
        // Selects the stored location's index; if no id matches, the wheel keeps its default item.
        list.forEachIndexed { index, it ->
            if (it.id == selectedLocation.id) {
                wheelView.currentItem = index
            }
        }
        binding.confirmView.setOnClickListener { onConfirmClick(binding, ArrayList(list), this, it) }
    }


    companion object {
        /** The cancel view: dismisses without storing a location. */
        @JvmStatic
        fun handleClick(pop: PopLocationSelect, v: View?) = pop.dismiss()

        /**
         * Confirm click: guards against a wheel index beyond the list, e.g. when the list is
         * empty; the click then does nothing. The stored id and the callback run only after the
         * dismiss animation ends, so the caller sees the popup gone.
         */
        fun onConfirmClick(binding: LocationPickerBinding, list: ArrayList<LocationBean>, pop: PopLocationSelect, v: View?) {
            val index = binding.locationWheel.currentItem
            if (list.size > index) {
                pop.dismissWith {
                    KeyValueStore.getInstance().putInt(list[index].id, "key_wallet_select_location")
                    pop.selectBlock(list[index])
                }
            }
        }
    }
}
