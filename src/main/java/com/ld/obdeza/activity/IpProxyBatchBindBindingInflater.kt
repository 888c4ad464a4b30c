/*
 * Inflates act_ip_proxy_batch_bind and builds a LottieContentBinding, looking up twenty child
 * views by ID in a fixed nested order. Eleven are kept and passed to the binding with the root.
 * The other nine are only checked for presence, so the layout must still contain them. Each lookup
 * sits inside the previous null check, so the search stops at the first missing view and the
 * method throws instead of returning a partly filled binding.
 */
package com.ld.obdeza.activity

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.ld.obdeza.R
import com.ruffian.library.widget.RLinearLayout
import support.ViewFinder
import ui.binding3.LottieContentBinding

object IpProxyBatchBindBindingInflater : (LayoutInflater) -> LottieContentBinding {
    override fun invoke(inflater: LayoutInflater): LottieContentBinding {
        // A null parent with attachToRoot false returns the layout's root unattached; it is cast
        // to ConstraintLayout only when the binding is built.
        val rootView = inflater.inflate(R.layout.act_ip_proxy_batch_bind, null, false)
        // i holds the ID of the lookup in progress, and each step overwrites it before calling
        // ViewFinder, so after a failure it names the view that was not found.
        var i = R.id.cb_select_all
        // Casting to a nullable type lets a null result reach the check below. A view of a
        // different class under this ID throws ClassCastException at this line instead of
        // producing the missing-view message.
        val cbSelectAll = ViewFinder.findChildView(i, rootView) as AppCompatImageView?
        if (cbSelectAll != null) {
            i = R.id.fl_title_container
            val flTitleContainer = ViewFinder.findChildView(i, rootView) as FrameLayout?
            if (flTitleContainer != null) {
                i = R.id.iv_back
                val ivBack = ViewFinder.findChildView(i, rootView) as AppCompatImageView?
                if (ivBack != null) {
                    i = R.id.iv_device_arrow
                    // Presence-only check: the arrow image must exist, but its reference is
                    // dropped and never given to the binding; the select-device icon on the next
                    // check is treated the same way.
                    if ((ViewFinder.findChildView(i, rootView) as AppCompatImageView?) != null) {
                        i = R.id.iv_select_device_icon
                        if ((ViewFinder.findChildView(i, rootView) as AppCompatImageView?) != null) {
                            i = R.id.lav_proxy_loading
                            // Typed as LottieAnimationView, so a plain view under this ID throws
                            // here rather than being passed on.
                            val lavProxyLoading = ViewFinder.findChildView(i, rootView) as LottieAnimationView?
                            if (lavProxyLoading != null) {
                                i = R.id.ll_bottom_bar
                                // Presence-only, like the arrow image: ll_bottom_bar is required
                                // but not kept.
                                if ((ViewFinder.findChildView(i, rootView) as LinearLayout?) != null) {
                                    i = R.id.ll_select_all
                                    val llSelectAll = ViewFinder.findChildView(i, rootView) as LinearLayout?
                                    if (llSelectAll != null) {
                                        i = R.id.nsv_content
                                        // The scroll container and the alert layout below are
                                        // verified but not stored; the list view is looked up
                                        // separately and kept.
                                        if ((ViewFinder.findChildView(i, rootView) as NestedScrollView?) != null) {
                                            i = R.id.rll_alert
                                            if ((ViewFinder.findChildView(i, rootView) as RLinearLayout?) != null) {
                                                i = R.id.rll_bind_button
                                                // The bind button, the device selector and the list
                                                // after it are kept, and they appear in the binding
                                                // in this same relative order.
                                                val rllBindButton = ViewFinder.findChildView(i, rootView) as RLinearLayout?
                                                if (rllBindButton != null) {
                                                    i = R.id.rll_select_device
                                                    val rllSelectDevice = ViewFinder.findChildView(i, rootView) as RLinearLayout?
                                                    if (rllSelectDevice != null) {
                                                        i = R.id.rv_proxy_list
                                                        val rvProxyList = ViewFinder.findChildView(i, rootView) as RecyclerView?
                                                        if (rvProxyList != null) {
                                                            i = R.id.tv_alert_message
                                                            // The alert message text must exist, but it is not
                                                            // passed on.
                                                            if ((ViewFinder.findChildView(i, rootView) as AppCompatTextView?) != null) {
                                                                i = R.id.tv_bind_text
                                                                val tvBindText = ViewFinder.findChildView(i, rootView) as AppCompatTextView?
                                                                if (tvBindText != null) {
                                                                    i = R.id.tv_select_all_text
                                                                    val tvSelectAllText = ViewFinder.findChildView(i, rootView) as AppCompatTextView?
                                                                    if (tvSelectAllText != null) {
                                                                        i = R.id.tv_select_device_label
                                                                        // This label and the proxy label on the next check
                                                                        // are required but get no binding argument. Removing
                                                                        // either from the layout makes inflation throw.
                                                                        if ((ViewFinder.findChildView(i, rootView) as AppCompatTextView?) != null) {
                                                                            i = R.id.tv_select_proxy_label
                                                                            if ((ViewFinder.findChildView(i, rootView) as AppCompatTextView?) != null) {
                                                                                i = R.id.tv_selected_device_name
                                                                                val tvSelectedDeviceName = ViewFinder.findChildView(i, rootView) as AppCompatTextView?
                                                                                if (tvSelectedDeviceName != null) {
                                                                                    i = R.id.tv_title
                                                                                    // tv_title is the last requirement; passing this
                                                                                    // check reaches the only return in the method.
                                                                                    if ((ViewFinder.findChildView(i, rootView) as AppCompatTextView?) != null) {
                                                                                        // The root and the eleven kept views are passed
                                                                                        // positionally, in the order they were looked up, so
                                                                                        // adding or reordering kept lookups means changing
                                                                                        // this argument list to match.
                                                                                        return LottieContentBinding(
                                                                                            rootView as ConstraintLayout,
                                                                                            cbSelectAll,
                                                                                            flTitleContainer,
                                                                                            ivBack,
                                                                                            lavProxyLoading,
                                                                                            llSelectAll,
                                                                                            rllBindButton,
                                                                                            rllSelectDevice,
                                                                                            rvProxyList,
                                                                                            tvBindText,
                                                                                            tvSelectAllText,
                                                                                            tvSelectedDeviceName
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
        // Every failed null check falls through the nested blocks to here, and no later lookups
        // run. For example, if rv_proxy_list is absent, i equals R.id.rv_proxy_list and the
        // message ends with its resource name.
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(i)))
    }
}
