package com.ld.common.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.binding.MobileTipBinding
import app.config.KeyValueStore
import app.coroutine.getDrawableById
import ext.setOnClickListeners
import com.ld.common.R
import com.blankj.utilcode.util.TimeUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Popup that asks before using mobile data. Confirm runs onConfirm after dismissal; both buttons
 * persist the checkbox choice.
 */
@SuppressLint("ViewConstructor")
class PopMobileDataTip(
    context: Context,
    private val onConfirm: () -> Unit
) : CenterPopupView(context), View.OnClickListener {
    private var binding: MobileTipBinding? = null
    /**
     * Checkbox state, false on every new popup, so the box always starts unchecked.
     */
    private var lastCheckedState: Boolean = false

    /**
     * Redraws only the left icon of the checkbox row; does nothing while binding is null.
     */
    private fun changeCheckStatus() {
        binding?.rtvPopMobileTip?.helper?.setIconNormalLeft(
            if (lastCheckedState) {
                getDrawableById(R.drawable.ic_circular_checked)
            } else {
                getDrawableById(R.drawable.ic_circular_uncheck)
            }
        )
    }

    private fun initView(binding: MobileTipBinding) {
        binding.apply {
            setOnClickListeners(
                this@PopMobileDataTip,
                rtvPopMobileTip,
                tvPopMobileCancel,
                tvPopMobileConn
            )
            // Draws the initial unchecked icon, since the layout does not track lastCheckedState.
            changeCheckStatus()
        }
    }

    public override fun getImplLayoutId(): Int {
        return R.layout.pop_mobile_data_tips
    }

    /**
     * Width cap of 291 dp converted to pixels through AutoSizeUtils.
     */
    public override fun getMaxWidth(): Int {
        return AutoSizeUtils.dp2px(context, 291f)
    }

    /**
     * Clicks that arrive before onCreate, or after binding is gone, fall through to Unit and are
     * ignored.
     */
    override fun onClick(v: View?) = binding?.run {
        when {
            v === rtvPopMobileTip -> {
                lastCheckedState = !lastCheckedState
                changeCheckStatus()
            }

            // The save and onConfirm run inside dismissWith, so they happen after the dismiss
            // starts, not on the tap itself.
            v === tvPopMobileConn -> dismissWith {
                saveState()
                onConfirm.invoke()
            }

            v === tvPopMobileCancel -> dismissWith { saveState() }

            else -> {
            }
        }
    } ?: Unit

    public override fun onCreate() {
        super.onCreate()
        // Binding must exist before initView, because click handling and icon drawing both read
        // it.
        binding = MobileTipBinding.bind(popupImplView)
        initView(binding!!)
    }

    /**
     * Writes the current time under MODULE only when the box is checked; an unchecked choice
     * leaves any earlier stored time untouched.
     */
    private fun saveState() {
        if (lastCheckedState) KeyValueStore.instance.putLong(
            System.currentTimeMillis(),
            MODULE
        )
    }

    companion object {
        private const val MODULE = "PopMobileNet_once"

        /**
         * Shows the tip before [onConfirm] runs; on a day the user ticked "don't ask again today"
         * (that time is stored under MODULE), [onConfirm] runs at once.
         */
        @JvmStatic
        fun showTip(context: Context, onConfirm: () -> Unit) {
            if (TimeUtils.isToday(KeyValueStore.getInstance().getLong(MODULE))) {
                onConfirm.invoke()
                return
            }
            lastPopMill = System.currentTimeMillis()
            XPopup.Builder(context).asCustom(PopMobileDataTip(context, onConfirm)).show()
        }
        @JvmField
        var lastMill: Long = 0L
        @JvmField
        var lastPopMill: Long = 0L
    }
}
