package up

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.TranslateAnimation

/**
 * Builds the slide-and-fade animations of the bottom popups: SHOW slides the content up from
 * below its own height while fading in, DISMISS slides it back down while fading out.
 */
class AnimationBuilder {

    private var type = AnimationType.SHOW
    private var duration = DEFAULT_DURATION

    fun setType(type: AnimationType): AnimationBuilder {
        this.type = type
        return this
    }

    fun setDuration(durationMs: Long): AnimationBuilder {
        duration = durationMs
        return this
    }

    /** The show animation, whatever type was set. */
    fun toShow(): Animation = build(show = true)

    /** The dismiss animation, whatever type was set. */
    fun toDismiss(): Animation = build(show = false)

    /** The animation of the type set with [setType]. */
    fun build(): Animation = build(type == AnimationType.SHOW)

    private fun build(show: Boolean): Animation {
        val from = if (show) 1f else 0f
        val to = if (show) 0f else 1f
        val translate = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to
        )
        val alpha = AlphaAnimation(if (show) 0f else 1f, if (show) 1f else 0f)
        return AnimationSet(true).apply {
            addAnimation(translate)
            addAnimation(alpha)
            duration = this@AnimationBuilder.duration
            interpolator = if (show) DecelerateInterpolator() else AccelerateInterpolator()
            // The content keeps the end state until the popup closes, so it does not flash back.
            fillAfter = true
        }
    }

    companion object {
        private const val DEFAULT_DURATION = 250L
    }
}
