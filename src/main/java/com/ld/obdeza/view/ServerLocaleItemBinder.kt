/*
 * Binds ServerLocaleBean entries into server-region cards that can be selected.
 * onCreateViewBinding inflates the card and returns a HeaderCardBinding only if all six required
 * children are present. convert sets the region name and restyles the card through its
 * RConstraintLayout helper for the selected or unselected state. It also shows a ping icon whose
 * color follows the latency. The two border widths are produced lazily and shared by every row
 * this binder fills.
 */
package com.ld.obdeza.view

import app.ui.adapter.BaseViewBindingAdapter
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import app.region.AreaNames
import ui.binding3.HeaderCardBinding
import com.blankj.utilcode.util.ColorUtils
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.ui.view.ServerLocaleBean
import com.ld.obdeza.R
import com.ruffian.library.widget.RConstraintLayout
import app.callbacks.ActivitySupplier
import app.callbacks.MultiCaseFunction0
import support.ViewFinder
import views.hideView
import views.invisibleView
import views.showView

class ServerLocaleItemBinder : BaseViewBindingAdapter() {
    /**
     * Border width for unselected cards, computed on first access and cast to Number where used.
     * LazyThreadSafetyMode.NONE does no locking, so it is meant to be read from one thread only.
     */
    val normalBorderWidth: Lazy<*> = lazy(
        LazyThreadSafetyMode.NONE,
        MultiCaseFunction0(this, 3)
    )
    /**
     * Border width for the selected card, computed on first access under the same single-thread
     * rule.
     */
    val selectedBorderWidth: Lazy<*> = lazy(
        LazyThreadSafetyMode.NONE,
        ActivitySupplier(this, 1)
    )

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBinding {
        val view = layoutInflater.inflate(R.layout.item_view_server_list, parent, false)
        // missingId tracks the id currently looked up, so the exception reports the first absent
        // view.
        var missingId = R.id.atv_server_location
        val locationText = ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?
        if (locationText != null) {
            missingId = R.id.guideline_horizontal
            // Both guidelines are only checked for presence and are not part of the binding.
            if (ViewFinder.findChildViewById(missingId, view) as Guideline? != null) {
                missingId = R.id.guideline_vertical
                if (ViewFinder.findChildViewById(missingId, view) as Guideline? != null) {
                    missingId = R.id.iv_wifi
                    val ivWifi = ViewFinder.findChildViewById(missingId, view) as AppCompatImageView?
                    if (ivWifi != null) {
                        missingId = R.id.rcl_server_container
                        val container = ViewFinder.findChildViewById(missingId, view) as RConstraintLayout?
                        if (container != null) {
                            missingId = R.id.view_stub
                            val viewStub = ViewFinder.findChildViewById(missingId, view) as View?
                            if (viewStub != null) {
                                return HeaderCardBinding(
                                    view as ConstraintLayout,
                                    locationText,
                                    ivWifi,
                                    container,
                                    viewStub
                                )
                            }
                        }
                    }
                }
            }
        }

        // Thrown when any of the six lookups returns null, with the resource name of that id in
        // the message.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(
                    missingId
                )
            )
        )
    }

    override fun convert(holder: BaseViewHolder, data: Any) {
        val holder = holder as BaseViewBindingAdapter.BindingViewHolder
        val data = data as ServerLocaleBean
        // These casts assume every item is a ServerLocaleBean in a row built by
        // onCreateViewBinding.
        val binding = holder.viewBinding as HeaderCardBinding

        val container = binding.container
        val viewStub = binding.divider
        val ivWifi = binding.icon
        // All background and border styling below goes through the container's helper.
        val helper = container.getHelper()
        val atvServerLocateHead = binding.titleText
        atvServerLocateHead.setText(
            AreaNames.displayName(data.type.code)
        )
        atvServerLocateHead.setTextColor(
            ColorUtils.getColor(
                if (data.isSelect) com.ld.common.R.color.color_333333 else com.ld.common.R.color.color_27201C
            )
        )

        // Rows are recycled, so each branch sets the background, border color and width, typeface
        // and divider visibility. That way no styling carries over from a previously bound item.
        if (data.isSelect) {
            // A selected card gets a multi-color background from the common_buy_component array,
            // an accent border color and selectedBorderWidth.
            val gradientColors = container.getContext().getResources()
                .getIntArray(com.ld.common.R.array.common_buy_component)
            helper.setBackgroundColorNormalArray(gradientColors)
            helper.setBorderColorNormal(ColorUtils.getColor(com.ld.common.R.color.color_FFB83D))
            helper.setBorderWidthNormal((selectedBorderWidth.value as Number).toInt())

            // A selected title is also drawn bold, and the divider stays hidden while the card is
            // selected.
            atvServerLocateHead.setTextColor(ColorUtils.getColor(com.ld.common.R.color.color_333333))
            atvServerLocateHead.setTypeface(Typeface.DEFAULT_BOLD)
            viewStub.hideView()
        } else {
            // An unselected card returns to a flat background, a fixed translucent border color
            // and normalBorderWidth, with regular text and the divider shown.
            helper.setBorderWidthNormal((normalBorderWidth.value as Number).toInt())
            helper.setBackgroundColorNormal(
                ColorUtils.getColor(com.ld.common.R.color.color_fafafa)
            )
            helper.setBorderColorNormal(Color.parseColor("#0D333333"))

            atvServerLocateHead.setTextColor(
                ColorUtils.getColor(com.ld.common.R.color.color_27201C)
            )
            atvServerLocateHead.setTypeface(Typeface.DEFAULT)
            viewStub.showView()
        }

        // Without a ping value the icon is hidden through invisibleView rather than the hideView
        // used for the divider.
        if (data.ping == null) {
            ivWifi.invisibleView()
        } else {
            ivWifi.showView()
            val ping = data.ping!!
            // Up to 200 is green, 401 and above is red, and anything in between is orange. A ping
            // of 250, for instance, shows orange.
            val wifiRes = if (ping <= 200) {
                R.drawable.ic_ping_wifi_green
            } else if (ping >= 401) {
                R.drawable.ic_ping_wifi_red
            } else {
                R.drawable.ic_ping_wifi_orange
            }
            ivWifi.setImageResource(wifiRes)
        }
    }
}
