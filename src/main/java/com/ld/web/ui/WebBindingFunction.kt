/*
 * Returns one of two untyped functions chosen by an integer: selector 0 inflates the web screen
 * layout and wraps its required children in a WebViewBinding, and any other selector forwards a
 * string message to an optional auditor. Both functions cast their argument, so a wrong argument
 * type throws ClassCastException.
 */
package com.ld.web.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ld.base.mui.bar.TopBarLayout
import com.ld.web.R
import com.ld.web.view.WebProgress
import app.binding.LoadErrorBinding
import app.webview.WebViewBinding
import app.calltrace.ProbeHolder
import support.ViewFinder

internal fun WebBindingFunction(i: Int): (Any?) -> Any? = when (i) {
    0 -> { inflaterObj ->
        val inflater = inflaterObj as LayoutInflater
        // Inflated with no parent and not attached, so the caller must place the returned root
        // itself.
        val root = inflater.inflate(R.layout.act_web_layout, null, false)

        // Each required child is looked up by id; a missing one throws NullPointerException naming
        // the resource, so a layout change fails at bind time.
        val id0 = ViewFinder.findChildViewById<View>(R.id.progress_bar, root).let {
            it ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.progress_bar)}")
        }
        val v1 = id0 as WebProgress

        val id1 = ViewFinder.findChildViewById<View>(R.id.top_bar, root).let {
            it ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.top_bar)}")
        }
        val v2 = id1 as TopBarLayout

        val id2 = ViewFinder.findChildViewById<View>(R.id.web_container_ll, root).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(R.id.web_container_ll)}"
            )
        }
        val v3 = id2 as LinearLayout

        val id3 = ViewFinder.findChildViewById<View>(R.id.web_error_layout, root).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(R.id.web_error_layout)}"
            )
        }
        // The error area is wrapped in its own binding instead of being cast to a view type.
        val v4 = LoadErrorBinding.bind(id3)

        WebViewBinding(root as LinearLayout, v1, v2, v3, v4) as Any
    }
    else -> { msgObj ->
        val msg = msgObj as String
        // With no auditor set the message is dropped; the function always returns Unit.
        ProbeHolder.auditor?.invoke(msg)
        Unit
    }
}
