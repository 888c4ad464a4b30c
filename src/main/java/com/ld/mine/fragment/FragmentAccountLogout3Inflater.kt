/*
 * Builds a TopBarTextBinding2 from the third logout step layout. invoke inflates the layout
 * detached, optionally attaches it to the parent, then requires five children, checked in order,
 * before returning the binding. Otherwise it reports the first missing one by resource name.
 * AccountLogoutFragment3 receives its binding through the shared INFLATER.
 */
package com.ld.mine.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ld.base.mui.bar.TopBarLayout
import com.ld.mine.R
import com.ruffian.library.widget.RTextView
import com.ruffian.library.widget.RView
import app.viewbinding.TopBarTextBinding2
import support.ViewFinder

// Inflates the third logout step layout; throws if a required child view is missing
class FragmentAccountLogout3Inflater : (LayoutInflater, ViewGroup?, Boolean) -> TopBarTextBinding2 {
    companion object {
        @JvmStatic
        val INFLATER = FragmentAccountLogout3Inflater()
    }

    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToRoot: Boolean): TopBarTextBinding2 {
        val view = layoutInflater.inflate(R.layout.fragment_account_logout_3, viewGroup, false)
        if (attachToRoot) {
            // A null parent with attachToRoot set fails here with NullPointerException.
            viewGroup!!.addView(view)
        }
        // Each lookup first stores its ID in viewId, so a failure leaves the missing child's ID
        // there for the error below.
        var viewId = R.id.rtv_fal3_contact_us
        val rtvFal3ContactUs: RTextView? = ViewFinder.findChildViewById(viewId, view)
        if (rtvFal3ContactUs != null) {
            viewId = R.id.rtv_fal3_next
            val rtvFal3Next: RTextView? = ViewFinder.findChildViewById(viewId, view)
            if (rtvFal3Next != null) {
                viewId = R.id.rv_fal3_container_bg
                val rvFal3ContainerBg: RView? = ViewFinder.findChildViewById(viewId, view)
                if (rvFal3ContainerBg != null) {
                    viewId = R.id.tbl_fal3_title
                    val tblFal3Title: TopBarLayout? = ViewFinder.findChildViewById(viewId, view)
                    if (tblFal3Title != null) {
                        viewId = R.id.tv_fal3_text1
                        val tvFal3Text1: AppCompatTextView? = ViewFinder.findChildViewById(viewId, view)
                        if (tvFal3Text1 != null) {
                            // The root must be a ConstraintLayout or this cast throws
                            // ClassCastException.
                            return TopBarTextBinding2(
                                view as ConstraintLayout, rtvFal3ContactUs, rtvFal3Next,
                                tblFal3Title,
                            )
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the name comes from the ID left in viewId.
        val missingId = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
