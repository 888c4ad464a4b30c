package view.anim

import android.view.View
import kotlin.jvm.JvmStatic

object ViewFader {

    /**
     * Fade out and hide a view over a duration. A delay is defined before starting the fade out.
     * Note that once called, the view won't be visible anymore, even if it wasn't visible before calling this.
     */
    @JvmStatic
    fun fadeOutAndHide(view: View, duration:Long, startDelay:Long) {
        view.animate().cancel()
        view.setVisibility(View.VISIBLE)
        view.setAlpha(1.0f)
        view.animate().alpha(0f).setDuration(duration).setStartDelay(startDelay).setListener(HideOnEndListener(view)).start()
    }
}
