/*
 * Hand-written inflater for the code-entry screen's binding. It inflates the layout without a
 * parent and resolves three views that go into the binding, plus one that is only checked for
 * presence. It throws a NullPointerException naming the resource of the first view it cannot find,
 * so the returned binding never holds a null view.
 */
package com.ld.welfare.exchange

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.ActivityKocExchangeBinding
import com.ld.welfare.R
import support.ViewFinder

object KocExchangeActivityFactory : (LayoutInflater) -> ActivityKocExchangeBinding {
    override fun invoke(inflater: LayoutInflater): ActivityKocExchangeBinding {
        val rootView = inflater.inflate(R.layout.activity_koc_exchange, null, false)

        // One mutable id is reused, so the failure branch of each lookup reports the ID that was
        // searched most recently.
        var id = R.id.et_koc_exchange_code
        val etKocExchangeCode = ViewFinder.findChild<AppCompatEditText>(id, rootView) ?: let {
                val missing = rootView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $missing")}

        id = R.id.iv_koc_back
        val ivKocBack = ViewFinder.findChild<AppCompatImageView>(id, rootView) ?: let {
                val missing = rootView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $missing")}

        id = R.id.iv_koc_bg
        // The result is ignored: iv_koc_bg must exist but is not handed to the binding.
        ViewFinder.findChild<AppCompatImageView>(id, rootView) ?: let {
                val missing = rootView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $missing")}

        id = R.id.tv_koc_exchange
        val tvKocExchange = ViewFinder.findChild<AppCompatTextView>(id, rootView) ?: let {
                val missing = rootView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $missing")}

        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        return ActivityKocExchangeBinding(
            rootView as ConstraintLayout,
            etKocExchangeCode,
            ivKocBack,
            tvKocExchange,
        )
    }
}
