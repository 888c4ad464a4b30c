/*
 * Inflates the screen-lock layout and builds its binding by hand for LockScreenActivity, looking
 * up thirteen child views one after another. Each lookup must succeed before the next one runs,
 * and the first one that returns null ends the chain, so the method throws a NullPointerException
 * naming that view's resource. On success the root is cast to RConstraintLayout and passed to the
 * binding constructor together with the top bar, the forgot-password text, the six digit fields
 * and the two lock texts.
 */
package com.ld.mine.activity

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.ld.base.mui.bar.TopBarLayout
import com.ld.mine.R
import com.ruffian.library.widget.RConstraintLayout
import com.ruffian.library.widget.REditText
import com.ruffian.library.widget.RTextView
import support.ViewFinder
import viewbinding.ActivityScreenLockBinding

object ScreenLockBindingInflater : (LayoutInflater) -> ActivityScreenLockBinding {
    override fun invoke(layoutInflater: LayoutInflater): ActivityScreenLockBinding {
        // Inflated with no parent and with attachToRoot set to false, so the root view comes back
        // detached from any parent.
        val inflate = layoutInflater.inflate(R.layout.activity_screen_lock, null, false)
        // viewId is reassigned before each lookup, so after any failed lookup it holds exactly the
        // ID that was missing.
        var viewId = R.id.iv_screen_lock
        // The image view must be present for inflation to succeed, like each view looked up after
        // it.
        val appCompatImageView = ViewFinder.findChildViewById(viewId, inflate) as AppCompatImageView?
        if (appCompatImageView != null) {
            viewId = R.id.ll_password
            val linearLayout = ViewFinder.findChildViewById(viewId, inflate) as LinearLayout?
            if (linearLayout != null) {
                viewId = R.id.top_bar
                val topBarLayout = ViewFinder.findChildViewById(viewId, inflate) as TopBarLayout?
                if (topBarLayout != null) {
                    viewId = R.id.tv_forget_password
                    val appCompatTextView2 = ViewFinder.findChildViewById(viewId, inflate) as AppCompatTextView?
                    if (appCompatTextView2 != null) {
                        // The six digit fields are looked up in order from tvPwd1 to tvPwd6 and
                        // passed in that same order; all of them share the REditText type, so a
                        // mix-up in the argument list would still compile.
                        viewId = R.id.tvPwd1
                        val rEditText = ViewFinder.findChildViewById(viewId, inflate) as REditText?
                        if (rEditText != null) {
                            viewId = R.id.tvPwd2
                            val rEditText2 = ViewFinder.findChildViewById(viewId, inflate) as REditText?
                            if (rEditText2 != null) {
                                viewId = R.id.tvPwd3
                                val rEditText3 = ViewFinder.findChildViewById(viewId, inflate) as REditText?
                                if (rEditText3 != null) {
                                    viewId = R.id.tvPwd4
                                    val rEditText4 = ViewFinder.findChildViewById(viewId, inflate) as REditText?
                                    if (rEditText4 != null) {
                                        viewId = R.id.tvPwd5
                                        val rEditText5 = ViewFinder.findChildViewById(viewId, inflate) as REditText?
                                        if (rEditText5 != null) {
                                            viewId = R.id.tvPwd6
                                            val rEditText6 = ViewFinder.findChildViewById(viewId, inflate) as REditText?
                                            if (rEditText6 != null) {
                                                // Content and title share the AppCompatTextView
                                                // type, and content comes first in the constructor
                                                // call; swapping the two would still compile but
                                                // would put each lock text in the other view.
                                                viewId = R.id.tv_screen_lock_content
                                                val appCompatTextView3 = ViewFinder.findChildViewById(viewId, inflate) as AppCompatTextView?
                                                if (appCompatTextView3 != null) {
                                                    viewId = R.id.tv_screen_lock_title
                                                    val appCompatTextView4 = ViewFinder.findChildViewById(viewId, inflate) as AppCompatTextView?
                                                    if (appCompatTextView4 != null) {
                                                        viewId = R.id.tv_tips
                                                        val rTextView = ViewFinder.findChildViewById(viewId, inflate) as RTextView?
                                                        if (rTextView != null) {
                                                            // Reached only when all thirteen lookups returned a
                                                            // view. The root cast assumes the layout's root
                                                            // element is an RConstraintLayout and throws a
                                                            // ClassCastException otherwise.
                                                            return ActivityScreenLockBinding(
                                                                inflate as RConstraintLayout,
                                                                topBarLayout,
                                                                appCompatTextView2,
                                                                rEditText,
                                                                rEditText2,
                                                                rEditText3,
                                                                rEditText4,
                                                                rEditText5,
                                                                rEditText6,
                                                                appCompatTextView3,
                                                                appCompatTextView4,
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
        // Reached from any failed lookup; for example, a missing tv_tips makes getResourceName put
        // the full resource name of R.id.tv_tips in the message.
        throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(viewId)))
    }
}
