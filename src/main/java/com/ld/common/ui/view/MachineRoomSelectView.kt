/*
 * Shows the current machine-room area in a bordered container and lets the user change it through
 * a location popup. Style attributes are read at construction and applied once the child layout is
 * inflated in onFinishInflate, so setData must come after inflation. A pick from the popup goes
 * through setSpecifyLocation, which updates the label, notifies the callback and becomes the new
 * current area. A click hook, when set, replaces the popup.
 */
package com.ld.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import area.AreaInfo
import app.region.AreaNames
import com.ld.common.R
import com.ld.common.pop.PopLocationSelect
import app.binding.ContainerAreaBinding

class MachineRoomSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private lateinit var binding: ContainerAreaBinding

    private var callback: OnMachineSelectCallback? = null
    /**
     * Filled on the first setData call and replaced later only when force is true.
     */
    private lateinit var innerSelectList: MutableList<AreaInfo>
    /**
     * Unset until setData runs; until then a click with no hook does nothing.
     */
    private lateinit var defaultAddress: AreaInfo
    private var onHookClickListener: ((View) -> Unit)? = null

    // 是否使用自定义边框色
    private var enableReplaceBorderColor = false

    // 是否使用自定义背景色
    private var enableCustomBgColor = false
    /**
     * These defaults are fixed before init runs, so parseAttr falls back to them for missing
     * attributes.
     */
    private var layerBorderColor = ContextCompat.getColor(context, R.color.black10)
    private var customBgColor = ContextCompat.getColor(context, com.ld.base.R.color.color_white)

    // 自定义容器高度
    private var customAreaHeight = -1f

    init {
        parseAttr(context, attrs)
    }

    // 点击区域：优先交给外部监听，否则弹出机房选择
    val safeContainerClickListener: (View) -> Unit = {
        if (onHookClickListener != null) {
            onHookClickListener?.invoke(it)
        } else if (::defaultAddress.isInitialized) {
            // The popup gets the current area and the stored list, and the chosen item is sent to
            // setSpecifyLocation.
            PopLocationSelect.show(
                it.context,
                defaultAddress,
                innerSelectList
            ) { view, data ->
                setSpecifyLocation(data)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Inflated without attaching, then added by hand, so the binding wraps the inflated child.
        val mView = LayoutInflater.from(this.context).inflate(R.layout.view_machine_room_select, this, false)
        addView(mView)
        binding = ContainerAreaBinding.bind(mView)
        initInflateView()
    }

    private fun parseAttr(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.MachineRoomSelectView)
        layerBorderColor = ta.getColor(R.styleable.MachineRoomSelectView_border_color, layerBorderColor)
        enableReplaceBorderColor = ta.getBoolean(R.styleable.MachineRoomSelectView_enable_border_color, false)
        enableCustomBgColor = ta.getBoolean(R.styleable.MachineRoomSelectView_enable_custom_bg_color, false)
        customBgColor = ta.getColor(R.styleable.MachineRoomSelectView_custom_bg_color, customBgColor)
        customAreaHeight = ta.getDimension(R.styleable.MachineRoomSelectView_custom_container_height, customAreaHeight)

        ta.recycle()
    }

    private fun initInflateView() {
        if (enableReplaceBorderColor) {
            binding.rllContainer.helper.setBorderColorNormal(layerBorderColor)
        }

        if (enableCustomBgColor) {
            binding.rllContainer.helper.setBackgroundColorNormal(customBgColor)
        }

        if (customAreaHeight > 0) {
            (binding.clAreaContainer.layoutParams as ViewGroup.MarginLayoutParams).let {
                // For example, a 48dp attribute arrives as pixels and is truncated to an Int.
                // Margins are zeroed too.
                it.height = customAreaHeight.toInt()
                it.setMargins(0, 0, 0, 0)
                binding.clAreaContainer.layoutParams = it
            }
        }

        binding.rllContainer.setOnClickListener {
            safeContainerClickListener(it)
        }
    }

    @JvmOverloads
    fun setData(list: List<AreaInfo>, defaultAddress: AreaInfo, force: Boolean = false, callback: OnMachineSelectCallback? = null) {
        this.callback = callback
        this.defaultAddress = defaultAddress

        // First call: a list of 3 is copied. A later call with 5 items and force false keeps the
        // 3.
        if (!::innerSelectList.isInitialized) {
            innerSelectList = mutableListOf()
            innerSelectList.addAll(list)
        }

        if (force) {
            innerSelectList.clear()
            innerSelectList.addAll(list)
        }

        // binding is used here, so calling setData before inflation throws.
        binding.tvCurAddress.text = obtainAreaName(defaultAddress)
    }

    fun setSpecifyLocation(specify: AreaInfo) {
        binding.tvCurAddress.text = obtainAreaName(specify)
        callback?.onSelected(specify)
        // The callback runs before this update, so currentLocation read inside it still gives the
        // previous area.
        defaultAddress = specify
    }

    fun setLocationClickListener(listener: ((View) -> Unit)?) {
        onHookClickListener = listener
    }

    private fun obtainAreaName(serverAreaType: AreaInfo): String {
        return when (serverAreaType) {
            // Both branches give the name, or an empty string when nameOf returns null.
            AreaInfo.SINGAPORE -> AreaNames.nameOf(serverAreaType).orEmpty()
            else -> AreaNames.nameOf(serverAreaType).orEmpty()
        }
    }

    val currentLocation: AreaInfo
        get() = defaultAddress

    companion object {
        /** The container's click: goes through [safeContainerClickListener] of [selectView]. */
        @JvmStatic
        fun onInflateViewClick(selectView: MachineRoomSelectView, view: View) {
            // Routes the click through the hook-or-popup choice.
            selectView.safeContainerClickListener(view)
        }
    }
}
