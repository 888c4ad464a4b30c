@file:JvmName("WebCacheSwitch")

package util

/**
 * Build switch for the app's web views: when true, pages are always loaded from the network and
 * never from the WebView cache. Off in this build, so each web view keeps its own cache mode.
 */
const val NO_LD_BROWSER = false
