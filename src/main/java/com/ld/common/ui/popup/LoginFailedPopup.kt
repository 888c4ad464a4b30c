/*
 * Displays a login-failed popup whose ContactUsBinding comes from the private LoginFailedBinder,
 * and wires the contact view to an ActionClickListener. A LoginFailedTimer is created and started
 * during construction, so it runs from the moment the popup object exists rather than from when it
 * is shown. dismiss cancels the timer after the base dismiss.
 */
package com.ld.common.ui.popup

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import app.binding.ContactUsBinding
import com.ld.common.R
import com.ld.common.ui.base.ViewBindingBasePopup
import com.ruffian.library.widget.RTextView
import support.ViewFinder
import ui.ActionClickListener
import ui.LoginFailedTimer
import up.AnimationBuilder
import up.AnimationType

class LoginFailedPopup(context: Context) :
    ViewBindingBasePopup<ContactUsBinding>(context, LoginFailedBinder.BINDER) {

    private val countDownTimer: LoginFailedTimer?

    init {
        // The layout is set before binding is read on the following lines.
        setContentView(R.layout.popup_login_failed)
        // DEFAULT_VALUE is 0, which as an ARGB color int is fully transparent.
        setBackgroundColor(DEFAULT_VALUE)
        binding.contactUsView.setOnClickListener(ActionClickListener(0))

        countDownTimer = LoginFailedTimer(this)
        countDownTimer!!.start()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationBuilder().setType(AnimationType.SHOW).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationBuilder().setType(AnimationType.DISMISS).toDismiss()
    }

    override fun dismiss() {
        super.dismiss()

        countDownTimer?.cancel()
    }

    private class LoginFailedBinder private constructor() : (View) -> ContactUsBinding {

        override fun invoke(view: View): ContactUsBinding {
            var id = R.id.tv_contact_us
            // The root must contain tv_contact_us as an RTextView and must itself be a
            // FrameLayout. Otherwise a NullPointerException naming the resource, or a
            // ClassCastException, is thrown.
            var found = ViewFinder.findView<RTextView>(id, view)
            if (found == null) {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            id
                        )
                    )
                )
            } else return ContactUsBinding(view as FrameLayout, found)
        }

        companion object {
            val BINDER: LoginFailedBinder =
                LoginFailedBinder()
        }
    }

    companion object {

        private const val DEFAULT_VALUE = 0x0
    }

}
