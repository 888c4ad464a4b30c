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
 * A full-window popup whose content is a layout bound through [viewBindingFactory]: the content
 * sits at the bottom of a dimmed backdrop, tapping the backdrop dismisses it, and subclasses give
 * the show and dismiss animations.
 *
 * Call [setContentView] (usually in init) before touching [binding] or showing the popup.
 */
open class ViewBindingBasePopup<VB : ViewBinding>(
    val context: Context,
    private val viewBindingFactory: (View) -> VB,
) {

    lateinit var binding: VB
        private set

    /** The backdrop filling the window; the content is its only child. */
    private val container = FrameLayout(context)

    private val window = PopupWindow(
        container,
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT,
        true
    ).apply {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
    }

    private var contentView: View? = null
    private var dismissing = false

    init {
        container.setBackgroundColor(DEFAULT_BACKGROUND)
        // A tap on the backdrop, outside the content, closes the popup.
        container.setOnClickListener { dismiss() }
    }

    /**
     * Inflates [layoutId] as the content, anchored at the bottom, and binds it.
     */
    fun setContentView(@LayoutRes layoutId: Int) {
        val view = LayoutInflater.from(context).inflate(layoutId, container, false)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        // Taps on the content itself do not reach the backdrop.
        view.isClickable = true
        container.removeAllViews()
        container.addView(view, params)
        contentView = view
        binding = viewBindingFactory(view)
    }

    /** The backdrop colour behind the content; 0 leaves it fully transparent. */
    fun setBackgroundColor(@ColorInt color: Int) {
        container.setBackgroundColor(color)
    }

    val isShowing: Boolean
        get() = window.isShowing

    /** The animation played on the content when the popup shows; null shows it at once. */
    protected open fun onCreateShowAnimation(): Animation? = null

    /** The animation played on the content before the popup closes; null closes it at once. */
    protected open fun onCreateDismissAnimation(): Animation? = null

    /**
     * Shows the popup over the window of the context's activity. Nothing happens when the
     * activity is finishing or the popup is already showing.
     */
    fun showPopupWindow() {
        val activity = context as? Activity
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) return
        if (window.isShowing) return
        val anchor = activity?.window?.decorView ?: return
        dismissing = false
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0)
        onCreateShowAnimation()?.let { contentView?.startAnimation(it) }
    }

    /**
     * Plays the dismiss animation, if any, on the content and then closes the popup.
     */
    open fun dismiss() {
        if (!window.isShowing || dismissing) return
        val animation = onCreateDismissAnimation()
        val content = contentView
        if (animation == null || content == null) {
            window.dismiss()
            return
        }
        dismissing = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                dismissing = false
                if (window.isShowing) window.dismiss()
            }
        })
        content.startAnimation(animation)
    }

    /**
     * Closes the popup; with [animateDismiss] false it closes at once, skipping the dismiss
     * animation.
     */
    fun dismiss(animateDismiss: Boolean) {
        if (animateDismiss) {
            dismiss()
        } else if (window.isShowing) {
            dismissing = false
            window.dismiss()
        }
    }

    companion object {
        /** Half-transparent black, the default dim behind the content. */
        private const val DEFAULT_BACKGROUND = 0x80000000.toInt()
    }
}
