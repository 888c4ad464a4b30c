package up

import android.view.animation.Animation
import android.view.animation.TranslateAnimation

/**
 * Builds the slide animations of the bottom popups: the content moves in from below its own
 * height on show and back down on dismiss.
 */
class AnimationBuilder {

    private var type = AnimationType.SHOW
    private var duration = DEFAULT_DURATION

    fun setType(type: AnimationType): AnimationBuilder {
        this.type = type
        return this
    }

    fun setDuration(duration: Long): AnimationBuilder {
        this.duration = duration
        return this
    }

    /** The show animation; a DISMISS type builds the reverse slide instead. */
    fun toShow(): Animation = build(type == AnimationType.SHOW)

    /** The dismiss animation; a SHOW type builds the entering slide instead. */
    fun toDismiss(): Animation = build(type != AnimationType.DISMISS)

    private fun build(entering: Boolean): Animation {
        val from = if (entering) 1f else 0f
        val to = if (entering) 0f else 1f
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to
        ).also {
            it.duration = duration
            it.fillAfter = !entering
        }
    }

    companion object {
        private const val DEFAULT_DURATION = 300L
    }
}
