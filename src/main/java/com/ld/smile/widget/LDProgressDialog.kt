/*
 * Shows a modal loading dialog whose theme, layout and child views are looked up by name through
 * LDUtil.getIdentifier when it is built, so those resource names must exist in the host package.
 * showLoading sets or hides the message, starts the spinner's frame animation and then shows the
 * dialog. stopAnimation and dismissSafely are separate calls, so callers stop the animation
 * themselves. dismissSafely dismisses only while the dialog is showing and, when its context wraps
 * an Activity, only if that Activity is neither finishing nor destroyed.
 */
package com.ld.smile.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ld.smile.util.LDUtil

/**
 * 自定义ProgressDialog
 */
class LDProgressDialog(context: Context) : Dialog(
    context, LDUtil.getIdentifier(
        context, "style", "LD_LoadingDialogTheme"
    )
) {

    private val mMessage: TextView
    private val animationDrawable: AnimationDrawable?

    init {
        val layoutId = LDUtil.getIdentifier(context, "layout", "ld_dialog_loading")
        val view = LayoutInflater.from(context).inflate(layoutId, null)
        mMessage = view.findViewById<TextView>(LDUtil.getIdentifier(context, "id", "ld_base_tv_msg"))!!
        val mLoadingView =
            view.findViewById<ImageView>(LDUtil.getIdentifier(context, "id", "ld_base_iv_loading"))!!
        animationDrawable = mLoadingView.drawable as AnimationDrawable
        setContentView(view)
    }

    private fun startAnimation() {
        if (animationDrawable != null && !animationDrawable.isRunning) {
            animationDrawable.start()
        }
    }

    fun dismissSafely() {
        if (this.isShowing) {
            // Dialog wraps the given context in a theme wrapper, so the Activity is looked for one
            // level down as the wrapper's base context; if it sits deeper, the else branch
            // dismisses without checking it.
            val contextWrapper = context as? ContextWrapper
            val realContext = contextWrapper?.baseContext
            if (realContext is Activity) {
                if (!realContext.isFinishing && !realContext.isDestroyed) {
                    this.dismiss()
                }
            } else {
                this.dismiss()
            }
        }
    }

    fun showLoading(message: String?) {
        // A null message leaves the previous text and visibility unchanged, while a blank one such
        // as "  " hides the text view with GONE.
        if (message != null) {
            val isEmpty = message.isBlank()
            mMessage.visibility = if (isEmpty) View.GONE else View.VISIBLE
            if (!isEmpty) {
                mMessage.text = message
            }
        }
        startAnimation()
        super.show()
    }

    fun stopAnimation() {
        if (animationDrawable != null && animationDrawable.isRunning) {
            animationDrawable.stop()
        }
    }
}
