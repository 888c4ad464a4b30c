/*
 * A custom ConstraintLayout that inflates its own content and stays hidden until setData is
 * called. setData starts a 200 ms show animation: a fade-in combined with a slide down by the
 * status bar height. It then sets the text and attaches the click listeners. The close icon runs
 * the matching hide animation, and the view is marked hidden only when that animation finishes.
 * Each direction keeps its own running flag, so a repeat call is ignored while that animation
 * runs. Show and hide do not block each other.
 */
package com.ld.obdeza.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ld.obdeza.databinding.ViewAnnouncementBinding
import app.click2.ClickDebounceUtils
import com.ld.obdeza.R
import app.screen.StatusBarUtil
import app.log.ServiceLocator
import views.hideView
import views.showView

class AnnouncementView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {
    private lateinit var binding: ViewAnnouncementBinding
    /**
     * Status bar height in pixels, cached after first use; null until the first animation asks for
     * it.
     */
    private var tranHeight: Float? = null
    /**
     * Set while the hide animation runs and cleared in onAnimationEnd, which the cancel path also
     * reaches.
     */
    private var isExecuteHideAnim = false
    /**
     * Same guard for the show animation; it does not stop a hide from starting meanwhile.
     */
    private var isExecuteShowAnim = false

    private fun getTranYHeight(): Float {
        if (tranHeight == null) {
            tranHeight = StatusBarUtil.getStatusBarHeight(context).toFloat()
        }
        return tranHeight!!
    }

    private fun hideNotice() {
        if (isExecuteHideAnim) {
            return
        }
        isExecuteHideAnim = true
        val tranHeightY = getTranYHeight()
        val alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
        // Moves from the status bar offset back to 0 while fading from 1 to 0; the view stays
        // visible until the end callback hides it.
        val tranAnim = ObjectAnimator.ofFloat(this, "translationY", tranHeightY, 0f)
        val u = AnimatorSet()
        u.play(alphaAnim)
            .with(tranAnim)
        u.setDuration(200)
        u.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                ServiceLocator.logWithTag("gongg", "消失动画start")
            }

            override fun onAnimationEnd(animator: Animator) {
                hideView(this@AnnouncementView)
                // Removes this listener once it has run, so the set keeps no reference to it
                // afterwards.
                u.removeListener(this)
                isExecuteHideAnim = false
                ServiceLocator.logWithTag("gongg", "消失动画结束")
            }

            override fun onAnimationCancel(animator: Animator) {
                // Routing cancel to end still hides the view and resets the flag when the
                // animation is interrupted.
                onAnimationEnd(animator)
            }

            override fun onAnimationRepeat(animator: Animator) {}
        })
        u.start()
    }

    private fun showNotice() {
        if (isExecuteShowAnim) {
            return
        }
        isExecuteShowAnim = true
        val tranHeightY = getTranYHeight()
        // The fade starts at 0.5, not 0, so the notice is half visible as soon as the animation
        // begins.
        val alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 0.5f, 1f)
        val tranAnim = ObjectAnimator.ofFloat(this, "translationY", 0f, tranHeightY)
        val u = AnimatorSet()
        u.play(alphaAnim)
            .with(tranAnim)
        u.setDuration(200)
        u.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                // The view is made visible at the start, so the slide can be seen; the end
                // callback repeats this in case the animation was cancelled.
                showView(this@AnnouncementView)
                ServiceLocator.logWithTag("gongg", "显示动画开始")
            }

            override fun onAnimationEnd(animator: Animator) {
                showView(this@AnnouncementView)
                u.removeListener(this)
                isExecuteShowAnim = false
                ServiceLocator.logWithTag("gongg", "显示完成")
            }

            override fun onAnimationCancel(animator: Animator) {
                onAnimationEnd(animator)
            }

            override fun onAnimationRepeat(animator: Animator) {}
        })
        u.start()
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        // Inflates without attaching, then adds the view by hand and binds it. The binding must
        // exist before setData is called.
        val view = LayoutInflater.from(context).inflate(R.layout.view_announcement, this, false)
        addView(view)
        binding = ViewAnnouncementBinding.bind(view)
        // The notice starts hidden; only setData reveals it.
        hideView(this)
    }

    companion object {
        /** The close icon: same as its own listener, debounced, then the hide animation. */
        @JvmStatic
        fun hideFromClick(view: AnnouncementView, v: android.view.View) {
            ClickDebounceUtils.disableBriefly(v)
            view.hideNotice()
        }

        /** The check button's click: briefly disabled against double taps, then the callback runs. */
        @JvmStatic
        fun runCallbackOnClick(callback: () -> Unit, v: View) {
            ClickDebounceUtils.disableBriefly(v)
            callback()
        }

        /** A tap on the notice forwards to its action button, sharing its debounce and callback. */
        @JvmStatic
        fun triggerBindingClick(view: AnnouncementView, v: View) {
            // No debounce is applied here; the check button's own listener handles it.
            view.binding.check.performClick()
        }
    }

    /**
     * 设置数据
     */
    fun setData(content: String, checkCallback: () -> Unit) {
        // Each call restarts the show animation unless one is already running. Each call also
        // replaces all three click listeners, so only the latest checkCallback is kept.
        showNotice()
        binding.content.setText(content)
        binding.check.setOnClickListener { v ->
            ClickDebounceUtils.disableBriefly(v)
            checkCallback()
        }
        binding.contentLayout.setOnClickListener {
            // A tap on the content forwards to the check button, so it shares that button's
            // debounce and callback.
            binding.check.performClick()
        }
        binding.closeIcon.setOnClickListener { v ->
            ClickDebounceUtils.disableBriefly(v)
            hideNotice()
        }
    }
}
