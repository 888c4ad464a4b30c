/*
 * Provides the title view for one device-type tab in a MagicIndicator tab strip. It inflates a
 * layout with a badge image and a title text, centres it in this frame and shows the bean's
 * typeName. The badge is hidden for the ANDROID tab. For other types it is shown only while the
 * stored flag under showBadgeKey is still false. Selecting the IOS tab writes true and hides the
 * badge, so later instances start with it hidden. Selection switches the title colour between
 * white and a fixed hex colour, and the scroll-progress callbacks do nothing.
 */
package com.ld.common.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.BuyItemBinding
import app.config.KeyValueStore
import app.coroutine.hideView
import app.coroutine.showView
import com.blankj.utilcode.util.ColorUtils
import com.ld.common.R
import com.ld.common.bean.DeviceTypeTabBean
import kotlin.LazyThreadSafetyMode
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import support.ViewFinder

@SuppressLint("ViewConstructor")
class LdTabDeviceTitleView(context: Context, private val bean: DeviceTypeTabBean) :
    FrameLayout(context, null, 0), IPagerTitleView {

    /**
     * The binding is first touched in init on the constructing thread, so the unsynchronized lazy
     * mode is enough here.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        // The layout is inflated with no parent, so the XML root's layout params are dropped; init
        // assigns its own.
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_buy_item_tab, null, false)
        val id = R.id.view_buy_item_badge
        val viewBuyItemBadge: AppCompatImageView? = ViewFinder.findChildView(id, rootView)
        // A missing view fails fast with the resource name in the message rather than a later null
        // access.
        viewBuyItemBadge ?: throw NullPointerException(
            "Missing required view with ID: ${
                rootView.resources.getResourceName(
                    id
                )
            }"
        )
        val id1 = R.id.view_buy_item_title
        val viewBuyItemTitle: AppCompatTextView? = ViewFinder.findChildView(id1, rootView)
        viewBuyItemTitle ?: throw NullPointerException(
            "Missing required view with ID: ${
                rootView.resources.getResourceName(
                    id1
                )
            }"
        )
        // This cast requires the layout's root element to be a ConstraintLayout; any other root
        // throws ClassCastException here.
        BuyItemBinding(rootView as ConstraintLayout, viewBuyItemBadge, viewBuyItemTitle)
    }
    /**
     * One key shared by every instance: once true, non-ANDROID tabs start with the badge hidden.
     */
    private val showBadgeKey = "key_tab_device_type"

    init {
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        binding.root.layoutParams = params
        addView(binding.root)
        if (bean == DeviceTypeTabBean.ANDROID) {
            binding.badgeView.hideView()
        } else {
            // Only IOS selection writes this flag, but every non-ANDROID type reads it.
            if (KeyValueStore.getInstance().getBoolean(showBadgeKey, false)) {
                binding.badgeView.hideView()
            } else {
                binding.badgeView.showView()
            }
        }
        binding.titleView.text = bean.typeName
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        binding.titleView.setTextColor(ColorUtils.getColor(R.color.white))
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        // no impl
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        // no impl
    }

    override fun onSelected(index: Int, totalCount: Int) {
        if (bean == DeviceTypeTabBean.IOS) {
            // The flag is persisted before the badge is hidden, so the badge stays gone across
            // recreated views.
            KeyValueStore.getInstance().putBoolean(showBadgeKey, true)
            binding.badgeView.hideView()
        }
        binding.titleView.setTextColor(Color.parseColor("#F4C966"))
    }
}
