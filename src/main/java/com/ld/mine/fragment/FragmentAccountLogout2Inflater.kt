/*
 * Builds a TopBarDetailBinding from the second logout step layout. invoke inflates the layout
 * detached, optionally adds it to the given parent, then looks up each required child in a fixed
 * order. A single viewId variable tracks the current lookup, so when any child is missing, the
 * nested checks fall through with viewId naming that child, and it is reported by resource name.
 * AccountLogoutFragment2 passes the shared INFLATER instance to ArchFragment.
 */
package com.ld.mine.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ld.base.mui.bar.TopBarLayout
import com.ld.mine.R
import com.ruffian.library.widget.RImageView
import com.ruffian.library.widget.RTextView
import com.ruffian.library.widget.RView
import app.viewbinding.TopBarDetailBinding
import support.ViewFinder

// Inflates the second logout step layout; throws if a required child view is missing
class FragmentAccountLogout2Inflater : (LayoutInflater, ViewGroup?, Boolean) -> TopBarDetailBinding {
    companion object {
        /**
         * Exposes INFLATER as a static getter for Java callers; the class has no fields, so one
         * instance can serve every fragment.
         */
        @JvmStatic
        val INFLATER = FragmentAccountLogout2Inflater()
    }

    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToRoot: Boolean): TopBarDetailBinding {
        // Passing false keeps inflate from attaching the view while still using the parent to
        // build layout params; attachment is decided just below.
        val view = layoutInflater.inflate(R.layout.fragment_account_logout_2, viewGroup, false)
        if (attachToRoot) {
            // When attachToRoot is true the parent must be non-null, or the !! throws
            // NullPointerException.
            viewGroup!!.addView(view)
        }
        // viewId is overwritten before every lookup, so after a failed check it still holds the
        // first missing ID; for example, if tv_fal2_cond2 is absent, the error names tv_fal2_cond2
        // and the lookups after it never run.
        var viewId = R.id.rtv_fal2_cond1
        val rtvFal2Cond1: RImageView? = ViewFinder.findChildViewById(viewId, view)
        if (rtvFal2Cond1 != null) {
            viewId = R.id.rtv_fal2_cond2
            val rtvFal2Cond2: RImageView? = ViewFinder.findChildViewById(viewId, view)
            if (rtvFal2Cond2 != null) {
                viewId = R.id.rtv_fal2_contact_us
                val rtvFal2ContactUs: RTextView? = ViewFinder.findChildViewById(viewId, view)
                if (rtvFal2ContactUs != null) {
                    viewId = R.id.rtv_fal2_next
                    val rtvFal2Next: RTextView? = ViewFinder.findChildViewById(viewId, view)
                    if (rtvFal2Next != null) {
                        viewId = R.id.rv_fal2_container_bg
                        val rvFal2ContainerBg: RView? = ViewFinder.findChildViewById(viewId, view)
                        if (rvFal2ContainerBg != null) {
                            viewId = R.id.tbl_fal2_title
                            val tblFal2Title: TopBarLayout? = ViewFinder.findChildViewById(viewId, view)
                            if (tblFal2Title != null) {
                                viewId = R.id.tv_fal2_cond1
                                val tvFal2Cond1: AppCompatTextView? = ViewFinder.findChildViewById(viewId, view)
                                if (tvFal2Cond1 != null) {
                                    viewId = R.id.tv_fal2_cond1_subtext
                                    val tvFal2Cond1Subtext: AppCompatTextView? = ViewFinder.findChildViewById(viewId, view)
                                    if (tvFal2Cond1Subtext != null) {
                                        viewId = R.id.tv_fal2_cond2
                                        val tvFal2Cond2: AppCompatTextView? = ViewFinder.findChildViewById(viewId, view)
                                        if (tvFal2Cond2 != null) {
                                            viewId = R.id.tv_fal2_cond2_subtext
                                            val tvFal2Cond2Subtext: AppCompatTextView? = ViewFinder.findChildViewById(viewId, view)
                                            if (tvFal2Cond2Subtext != null) {
                                                viewId = R.id.tv_fal2_text1
                                                val tvFal2Text1: AppCompatTextView? = ViewFinder.findChildViewById(viewId, view)
                                                if (tvFal2Text1 != null) {
                                                    // All eleven children were found to reach this
                                                    // point. The root is cast to ConstraintLayout, so
                                                    // the layout's root element must be one or a
                                                    // ClassCastException is thrown.
                                                    return TopBarDetailBinding(
                                                        view as ConstraintLayout, rtvFal2Cond1, rtvFal2Cond2,
                                                        rtvFal2ContactUs, rtvFal2Next, tblFal2Title,
                                                        tvFal2Cond1, tvFal2Cond1Subtext, tvFal2Cond2,
                                                        tvFal2Cond2Subtext,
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
        // getResourceName turns the numeric ID into a package:type/entry name for a readable
        // message; it throws Resources.NotFoundException if the ID is unknown.
        val missingId = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
