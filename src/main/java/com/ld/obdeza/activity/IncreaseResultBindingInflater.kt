/*
 * Builds the LinearTopBarBinding for act_increase_result by inflating the layout and looking up
 * six child views by ID in a fixed order. Each lookup sits inside the previous one's null check,
 * so the first missing view stops the search. When that happens, i still holds the missing view's
 * ID for the exception message. On success the root, cast to LinearLayoutCompat, and the six views
 * go to the binding.
 */
package com.ld.obdeza.activity

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.ld.base.mui.bar.TopBarLayout
import com.ld.obdeza.R
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView
import support.ViewFinder
import ui.binding3.LinearTopBarBinding

object IncreaseResultBindingInflater : (LayoutInflater) -> LinearTopBarBinding {
    override fun invoke(inflater: LayoutInflater): LinearTopBarBinding {
        // A null parent with attachToRoot false returns the layout's own root, not attached to any
        // view group.
        val rootView = inflater.inflate(R.layout.act_increase_result, null, false)
        var i = R.id.iv_icon
        // The cast to a nullable type lets a missing view through as null. A view of another class
        // under this ID throws ClassCastException here instead of reaching the missing-view error.
        val ivIcon = ViewFinder.findChildView(i, rootView) as AppCompatImageView?
        if (ivIcon != null) {
            i = R.id.rll_history
            val rllHistory = ViewFinder.findChildView(i, rootView) as RLinearLayout?
            if (rllHistory != null) {
                i = R.id.to_home
                val toHome = ViewFinder.findChildView(i, rootView) as RTextView?
                if (toHome != null) {
                    i = R.id.top_bar
                    val topBar = ViewFinder.findChildView(i, rootView) as TopBarLayout?
                    if (topBar != null) {
                        i = R.id.tv_increase_result
                        val tvIncreaseResult = ViewFinder.findChildView(i, rootView) as AppCompatTextView?
                        if (tvIncreaseResult != null) {
                            i = R.id.tv_increase_result_tips
                            val tvIncreaseResultTips = ViewFinder.findChildView(i, rootView) as AppCompatTextView?
                            if (tvIncreaseResultTips != null) {
                                // The root must be a LinearLayoutCompat; any other root class
                                // throws ClassCastException even after all six lookups succeed.
                                return LinearTopBarBinding(
                                    rootView as LinearLayoutCompat,
                                    ivIcon,
                                    rllHistory,
                                    toHome,
                                    topBar,
                                    tvIncreaseResult,
                                    tvIncreaseResultTips
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if rll_history is missing, i was
        // last set to R.id.rll_history and the message ends with that resource name.
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(
            i
        )))
    }
}
