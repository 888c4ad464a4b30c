package app.ad

import androidx.lifecycle.MutableLiveData

/**
 * State shared by the main-layer ad wrappers.
 */
object MainAdManager {
    /** True once the ad layer is attached; banners start loading only from then on. */
    @JvmField
    val attachedState = MutableLiveData(false)
}
