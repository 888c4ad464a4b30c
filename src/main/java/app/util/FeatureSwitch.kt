package app.util

import util.NO_LD_BROWSER

/**
 * The web-cache switch as Java callers (HWebView) read it: enabled means web pages bypass the
 * cache.
 */
object FeatureSwitch {
    @JvmStatic
    fun isEnabled(): Boolean = NO_LD_BROWSER
}
