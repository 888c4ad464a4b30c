package app.bootstrap

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData

/**
 * State of the device the app runs on.
 */
object AppState {

    /** 1 when the app runs on an emulator, else 0, as the pay requests send it. */
    @JvmField
    val simulator: Lazy<Int> = lazy { if (com.ld.base.arch.utils.TabletUtils.isEmulator) 1 else 0 }

    /** A Boolean state that ControlSupplier's case 2 reads; no file of this version sets it. */
    @JvmField
    val stateLiveData = MutableLiveData<Boolean>()

    /** True when the device counts as a tablet (TabletUtils.isTablet). */
    @JvmField
    val tablet: Lazy<Boolean> = lazy { com.ld.base.arch.utils.TabletUtils.isTablet() }

    /**
     * True on an unfolded foldable (or a similar wide screen): the long side is less than 1.5
     * times the short one, where phones are about 2. Screens sized from the design width then use
     * the real density instead of the adapted one, which would blow them up.
     */
    @JvmStatic
    fun isFoldScreen(): Boolean {
        val metrics = Resources.getSystem().displayMetrics
        val shortSide = minOf(metrics.widthPixels, metrics.heightPixels)
        val longSide = maxOf(metrics.widthPixels, metrics.heightPixels)
        if (shortSide <= 0) return false
        return longSide.toFloat() / shortSide < 1.5f
    }

    /** True on a tablet-sized screen: the smallest width is at least 600dp. */
    @JvmStatic
    fun isLargeScreen(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp >= 600
}
