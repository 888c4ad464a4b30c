/*
 * Builds the screen's view binding by hand: it inflates the layout with no parent, then looks up
 * each required child by ID in a fixed order, nesting one null check inside the next. Only when
 * all nine lookups succeed is a binding made from the root and eight of the views; the company
 * info view is required but not kept in the binding. The first lookup that fails drops out of the
 * nesting to the code at the end, which throws with that view's resource name.
 */
package com.ld.mine.activity

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import support.ViewFinder
import com.ld.base.mui.bar.TopBarLayout
import com.ld.mine.R
import app.viewbinding.TopBarFormBinding

/**
 * As a function from an inflater to a binding, the object itself is what the about screen passes
 * to its base activity as the binding factory.
 */
object BindingInflater : Function1<LayoutInflater, TopBarFormBinding> {
    override fun invoke(inflater: LayoutInflater): TopBarFormBinding {
        // With a null parent and attach set to false, the root comes back unattached, and the
        // caller adds it to the window.
        val root =
            inflater.inflate(R.layout.act_mine_layout, null, false)

        // missingId always holds the ID currently being looked up, so when a lookup returns null,
        // the code at the end reports exactly that view.
        var missingId = R.id.company_info_tv
        val companyInfoTv = ViewFinder.findView<AppCompatTextView?>(
            missingId,
            root
        )
        if (companyInfoTv != null) {
            missingId = R.id.iv_ld_icon
            val ivLdIcon = ViewFinder.findView<AppCompatImageView?>(
                missingId,
                root
            )
            if (ivLdIcon != null) {
                missingId = R.id.ll_token_copy_container
                val llTokenCopyContainer = ViewFinder.findView<LinearLayoutCompat?>(
                    missingId,
                    root
                )
                if (llTokenCopyContainer != null) {
                    missingId = R.id.privacy_tv
                    val privacyTv = ViewFinder.findView<AppCompatTextView?>(
                        missingId,
                        root
                    )
                    if (privacyTv != null) {
                        missingId = R.id.top_bar
                        val topBar = ViewFinder.findView<TopBarLayout?>(
                            missingId,
                            root
                        )
                        if (topBar != null) {
                            missingId = R.id.tv_token_container
                            val tvTokenContainer = ViewFinder.findView<AppCompatTextView?>(
                                missingId,
                                root
                            )
                            if (tvTokenContainer != null) {
                                missingId = R.id.tv_token_copy
                                val tvTokenCopy = ViewFinder.findView<AppCompatTextView?>(
                                    missingId,
                                    root
                                )
                                if (tvTokenCopy != null) {
                                    missingId = R.id.user_tv
                                    val userTv = ViewFinder.findView<AppCompatTextView?>(
                                        missingId,
                                        root
                                    )
                                    if (userTv != null) {
                                        missingId = R.id.version_tv
                                        val versionTv = ViewFinder.findView<AppCompatTextView?>(
                                            missingId,
                                            root
                                        )
                                        if (versionTv != null) {
                                            // The root is cast to LinearLayout, so the layout's
                                            // root element must be one, or the cast throws a
                                            // ClassCastException.
                                            return TopBarFormBinding(
                                                root as LinearLayout,
                                                ivLdIcon,
                                                llTokenCopyContainer,
                                                privacyTv,
                                                topBar,
                                                tvTokenContainer,
                                                tvTokenCopy,
                                                userTv,
                                                versionTv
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
        // getResourceName gives the full package:type/entry name; if, say, privacy_tv is absent,
        // every earlier view was found and the message names privacy_tv.
        val missingId1: String = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(missingId1))
    }
}
