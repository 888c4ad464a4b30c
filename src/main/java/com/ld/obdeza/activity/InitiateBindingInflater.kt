/*
 * Inflates act_initiate and builds an EditTopBarBinding from three required children, looked up in
 * nested order so the first missing one ends the search. The variable i tracks the ID being looked
 * up, so the thrown message names that view.
 */
package com.ld.obdeza.activity

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ld.base.mui.bar.TopBarLayout
import com.ld.obdeza.R
import com.ruffian.library.widget.REditText
import ui.binding3.EditTopBarBinding
import support.ViewFinder

object InitiateBindingInflater : (LayoutInflater) -> EditTopBarBinding {
    override fun invoke(inflater: LayoutInflater): EditTopBarBinding {
        val rootView = inflater.inflate(R.layout.act_initiate, null, false)
        var i = R.id.phone
        val phone = ViewFinder.findChildView(i, rootView) as REditText?
        if (phone != null) {
            i = R.id.top_bar
            val topBar = ViewFinder.findChildView(i, rootView) as TopBarLayout?
            if (topBar != null) {
                i = R.id.tv_next
                // The tv_next view is held in a variable named titleText and passed as the
                // binding's fourth constructor argument, after the root, phone and topBar.
                val titleText = ViewFinder.findChildView(i, rootView) as AppCompatTextView?
                if (titleText != null) {
                    return EditTopBarBinding(
                        rootView as ConstraintLayout,
                        phone,
                        topBar,
                        titleText,
                    )
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the stored ID into its
        // package-qualified resource name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(i)))
    }
}
