/*
 * Builds an OfficialBinding from the fragment_official layout by hand, with the same steps a
 * generated binding would take. It inflates the root, adds it to the parent only when the flag is
 * set, and finds the empty view and the recycler view by id, throwing on either one missing.
 * SysOfficialFragment passes this object as its binding factory.
 */
package com.ld.message.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ld.message.R
import databinding.EmptyViewBinding
import databinding.OfficialBinding
import support.ViewFinder

object OfficialBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> OfficialBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): OfficialBinding {
        // The view is inflated unattached, so a parent is needed only when the flag is true.
        val root = p1.inflate(R.layout.fragment_official, p2, false)
        if (p3) {
            p2!!.addView(root)
        }
        val emptyViewViewId = R.id.emptyView
        val emptyViewView = ViewFinder.findChildViewById<View>(emptyViewViewId, root) ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(emptyViewViewId)}"
        )
        // Both arguments receive the found empty view; the cast fails if the layout uses another
        // root type.
        val ltaTopbar =
            EmptyViewBinding(emptyViewView as LinearLayoutCompat, emptyViewView)
        val recyclerViewViewId = R.id.recyclerView
        // The error message names the missing resource so the faulty layout id is easy to find.
        val recyclerViewView = ViewFinder.findChildViewById<View>(recyclerViewViewId, root) ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(recyclerViewViewId)}"
        )
        return OfficialBinding(
            root as ConstraintLayout,
            ltaTopbar, recyclerViewView as RecyclerView
        )
    }
}
