/*
 * Inflates the scan-login result layout and builds a TopBarRelativeBinding from its root, cancel
 * view, login view and top bar, failing on any missing or mistyped view.
 */
package com.ld.mine.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import app.viewbinding.TopBarRelativeBinding
import com.ld.base.mui.bar.TopBarLayout
import com.ld.mine.R
import com.ruffian.library.widget.RTextView
import support.ViewFinder

internal object ScanLoginResultBindingInflater: (LayoutInflater) -> TopBarRelativeBinding {
    override fun invoke(inflater: LayoutInflater): TopBarRelativeBinding {
        val rootView = inflater.inflate(R.layout.act_scan_login_result, null, false)
        // Every view of the layout is required; the first missing one aborts the inflation
        fun findRequired(id: Int): View = ViewFinder.findById(id, rootView)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        val cancel = findRequired(R.id.cancel) as AppCompatTextView
        val login = findRequired(R.id.login) as RTextView
        // Checked for presence and type only; it is not passed to the binding.
        findRequired(R.id.pc) as AppCompatTextView
        val topBar = findRequired(R.id.top_bar) as TopBarLayout

        // The root must be a RelativeLayout or the cast throws; the arguments follow the binding
        // constructor's order.
        return TopBarRelativeBinding(
            rootView as RelativeLayout,
         cancel,
         login,
         topBar,
        )
    }
}
