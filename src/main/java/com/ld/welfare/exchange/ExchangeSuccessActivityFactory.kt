/*
 * Builds the success screen's binding by hand. It inflates the layout with no parent, looks up
 * each required child by ID, and stops at the first missing one with a NullPointerException that
 * names that resource. It then wraps the root and four of the found views in
 * ExchangeSuccessActivityBinding. The lookups run in a fixed order, so only the first missing view
 * is ever reported.
 */
package com.ld.welfare.exchange

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ld.welfare.R
import com.ruffian.library.widget.RTextView
import support.ViewFinder
import app.ui.ExchangeSuccessActivityBinding

object ExchangeSuccessActivityFactory : (LayoutInflater) -> ExchangeSuccessActivityBinding {
    override fun invoke(inflater: LayoutInflater): ExchangeSuccessActivityBinding {
        val rootView = inflater.inflate(R.layout.exchange_success_activity, null, false)

        // id is a single var reused by every lookup, so each failure branch reads the ID that was
        // just searched. getResourceName gives the full package:type/entry name for the message.
        var id = R.id.exchange_success_bar
        val exchangeSuccessBar = ViewFinder.findChild<ConstraintLayout>(id, rootView) ?: let {
                val missing = rootView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $missing")}

        id = R.id.iv_wel_exc_success_back
        val ivWelExcSuccessBack = ViewFinder.findChild<AppCompatImageView>(id, rootView) ?: let {
                val missing = rootView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $missing")}

        id = R.id.iv_wel_success_icon
        // The result is discarded: this view is only checked to exist and is not passed to the
        // binding. tv_view_1 below is handled the same way.
        ViewFinder.findChild<AppCompatImageView>(id, rootView) ?: let {
                val missing = rootView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $missing")}

        id = R.id.tv_exchange_again
        val tvExchangeAgain = ViewFinder.findChild<RTextView>(id, rootView) ?: let {
                val missing = rootView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $missing")}

        id = R.id.tv_exchange_go_home
        val tvExchangeGoHome = ViewFinder.findChild<RTextView>(id, rootView) ?: let {
                val missing = rootView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $missing")}

        id = R.id.tv_view_1
        ViewFinder.findChild<AppCompatTextView>(id, rootView) ?: let {
                val missing = rootView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $missing")}

        // The cast assumes the layout root is a ConstraintLayout; any other root type throws
        // ClassCastException here.
        return ExchangeSuccessActivityBinding(
            rootView as ConstraintLayout,
            exchangeSuccessBar,
            ivWelExcSuccessBack,
            tvExchangeAgain,
            tvExchangeGoHome,
        )
    }
}
