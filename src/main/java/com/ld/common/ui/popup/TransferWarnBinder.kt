/*
 * Builds a BottomBarBinding from an inflated view by looking up nine child ids in a fixed order,
 * each through ViewFinder.findView with the expected view type. Every lookup sits in the else
 * branch of the previous one, so the first missing id stops the chain by throwing a
 * NullPointerException whose message appends that id's resource name. Only when all nine are found
 * is the binding constructed, from the root cast to RLinearLayout plus the left and right buttons,
 * the line, the account text and the transfer-number text. The single shared instance is BINDER,
 * since the constructor is private.
 */
package com.ld.common.ui.popup

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.BottomBarBinding
import com.ld.common.R
import com.ruffian.library.widget.RLinearLayout
import support.ViewFinder

internal class TransferWarnBinder private constructor() : (View) -> BottomBarBinding {

    override fun invoke(view: View): BottomBarBinding {
        // id is reassigned before each lookup, so the error message always reports the id that was
        // just searched for.
        var id = R.id.bottom
        var found = ViewFinder.findView<LinearLayout>(id, view)
        if (found == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        id
                    )
                )
            )
        } else {
            id = R.id.btn_left
            // btn_left and btn_right are both looked up as AppCompatTextView and become the first
            // two view arguments of the binding, left before right.
            var left = ViewFinder.findView<AppCompatTextView>(id, view)
            if (left == null) {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            id
                        )
                    )
                )
            } else {
                id = R.id.btn_right
                var right = ViewFinder.findView<AppCompatTextView>(id, view)
                if (right == null) {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                id
                            )
                        )
                    )
                } else {
                    id = R.id.iv_icon
                    // iv_icon must exist as an AppCompatImageView; if it is absent, the throw
                    // happens before line, account or the transfer number are searched.
                    var found = ViewFinder.findView<AppCompatImageView>(id, view)
                    if (found == null) {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view.resources.getResourceName(
                                    id
                                )
                            )
                        )
                    } else {
                        id = R.id.line
                        // line is looked up as a plain View, so any view type with this id is
                        // accepted.
                        var line = ViewFinder.findView<View>(id, view)
                        if (line == null) {
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    view.resources.getResourceName(
                                        id
                                    )
                                )
                            )
                        } else {
                            id = R.id.tv_receive_account
                            // The tv_receive_account text view becomes the account argument,
                            // placed after line in the binding.
                            var account = ViewFinder.findView<AppCompatTextView>(id, view)
                            if (account == null) {
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        view.resources.getResourceName(
                                            id
                                        )
                                    )
                                )
                            } else {
                                id = R.id.tv_tip
                                var found = ViewFinder.findView<AppCompatTextView>(id, view)
                                if (found == null) {
                                    throw NullPointerException(
                                        "Missing required view with ID: ".plus(
                                            view.resources.getResourceName(
                                                id
                                            )
                                        )
                                    )
                                } else {
                                    id = R.id.tv_title
                                    var found = ViewFinder.findView<AppCompatTextView>(id, view)
                                    if (found == null) {
                                        throw NullPointerException(
                                            "Missing required view with ID: ".plus(
                                                view.resources.getResourceName(
                                                    id
                                                )
                                            )
                                        )
                                    } else {
                                        id = R.id.tv_transfer_number
                                        // tv_transfer_number is the last lookup; reaching it means
                                        // all eight earlier ids were found.
                                        var tvTransferNumber = ViewFinder.findView<AppCompatTextView>(id, view)
                                        // On success the root is cast with as RLinearLayout, so a
                                        // root of another type throws ClassCastException even
                                        // after every child was found.
                                        if (tvTransferNumber == null) {
                                            throw NullPointerException(
                                                "Missing required view with ID: ".plus(
                                                    view.resources.getResourceName(
                                                        id
                                                    )
                                                )
                                            )
                                        } else return BottomBarBinding(
                                            view as RLinearLayout, left, right, line,
                                            account, tvTransferNumber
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

    companion object {
        /**
         * invoke keeps no fields, so this one instance can serve every inflation.
         */
        val BINDER = TransferWarnBinder()
    }
}
