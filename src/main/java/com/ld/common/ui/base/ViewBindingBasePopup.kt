package com.ld.common.ui.base

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding

/**
 * Full-window popup over the current activity whose content is set with [setContentView] and
 * bound through [viewBindingFactory]. Subclasses may give show and dismiss animations; the
 * dismiss animation runs before the window closes.
 */
open class ViewBindingBasePopup<VB : ViewBinding>(
    val context: Context,
    private val viewBindingFactory: (View) -> VB
) {
    /** Set by [setContentView]; reading it earlier throws. */
    lateinit var binding: VB
        private set

    /** Dim layer behind the content; the default is half-transparent black. */
    private val container = FrameLayout(context).apply {
        setBackgroundColor(Color.parseColor("#80000000"))
    }

    private var contentView: View? = null

    private var dismissing = false

    private val window = PopupWindow(
        container,
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT,
        true
    ).apply {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isClippingEnabled = false
    }

    /** Inflates [layoutId] into the popup and binds it; the content sits at the bottom. */
    fun setContentView(@LayoutRes layoutId: Int) {
        val view = LayoutInflater.from(context).inflate(layoutId, container, false)
        container.removeAllViews()
        container.addView(
            view,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
        )
        contentView = view
        binding = viewBindingFactory(view)
    }

    /** Colour of the layer behind the content, e.g. 0 for none. */
    fun setBackgroundColor(@ColorInt color: Int) {
        container.setBackgroundColor(color)
    }

    open fun onCreateShowAnimation(): Animation? = null

    open fun onCreateDismissAnimation(): Animation? = null

    val isShowing: Boolean
        get() = window.isShowing

    /** Shows over the activity's window; does nothing while the activity is finishing. */
    fun showPopupWindow() {
        val activity = context as? Activity
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) return
        val anchor = activity?.window?.decorView ?: return
        dismissing = false
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0)
        onCreateShowAnimation()?.let { contentView?.startAnimation(it) }
    }

    /** Runs the dismiss animation, if any, then closes the window. */
    open fun dismiss() {
        if (!window.isShowing || dismissing) return
        val animation = onCreateDismissAnimation()
        val view = contentView
        if (animation == null || view == null) {
            window.dismiss()
            return
        }
        dismissing = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) = Unit
            override fun onAnimationRepeat(animation: Animation?) = Unit
            override fun onAnimationEnd(animation: Animation?) {
                dismissing = false
                window.dismiss()
            }
        })
        view.startAnimation(animation)
    }
}
