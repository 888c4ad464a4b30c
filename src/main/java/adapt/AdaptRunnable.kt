/*
 * Wraps one of three deferred actions in a Runnable, chosen by kind and applied to a
 * lifecycle-owning target with an integer flag. Kind 0 forwards to PopWebActiveShare's
 * posted-action handler. Kind 1 re-lays out the cloud-phone player screen of
 * ObdeZaControlActivity. Every other kind triggers HomeFragment's search-exit refresh.
 */
package adapt

import android.util.DisplayMetrics
import androidx.lifecycle.LifecycleOwner
import com.ld.base.arch.utils.TabletUtils
import app.log.ServiceLocator
import com.ld.share.view.PopWebActiveShare
import com.ld.obdeza.activity.ObdeZaControlActivity
import com.ld.obdeza.delegate.LayoutCalculator
import com.ld.obdeza.fragment.HomeFragment
import ui.binding3.CloudPhonePlayerBinding

class AdaptRunnable : Runnable {
    val kind: Int
    val owner: LifecycleOwner
    val flag: Int

    constructor(flag: Int, kind: Int, owner: Any) {
        this.kind = kind
        // An owner that is not a LifecycleOwner throws ClassCastException here, at construction,
        // not later in run().
        this.owner = owner as LifecycleOwner
        this.flag = flag
    }

    /**
     * This constructor always builds a kind-0 runnable, so run() sends it to the PopWebActiveShare
     * handler.
     */
    constructor(flag: Int, owner: PopWebActiveShare) {
        this.kind = 0
        this.flag = flag
        this.owner = owner
    }

    override fun run() {
        when (kind) {
            0 -> {
                PopWebActiveShare.handlePostedAction(flag, owner as PopWebActiveShare)
            }

            1 -> {
                val activity = owner as ObdeZaControlActivity
                val nativeHelper = activity.inputStateLazy
                val dm: DisplayMetrics = activity.resources.displayMetrics
                // The display metrics are logged on every run, before either layout branch.
                ServiceLocator.logBusinessWithTag(
                    "table-screen",
                    "adapt mode: tablet=${TabletUtils.isTablet()}, density=${dm.density}, densityDpi=${dm.densityDpi}, xdpi=${dm.xdpi}, screenPx=${dm.widthPixels}x${dm.heightPixels}"
                )

                // Both branches pass the same binding, flag and current toolbar height; only the
                // LayoutCalculator method differs.
                if (TabletUtils.isTablet()) {
                    ServiceLocator.logWithTag(null, "平板宽高处理")
                    val hh = (nativeHelper.value as LayoutCalculator)
                    val binding = activity.getBinding() as CloudPhonePlayerBinding
                    val h = binding.toolbarLayout.height
                    hh.updateLayoutForTablet(binding, flag, h)
                } else {
                    val hh = (nativeHelper.value as LayoutCalculator)
                    val binding = activity.getBinding() as CloudPhonePlayerBinding
                    val h = binding.toolbarLayout.height
                    hh.applyScreenAdapt(binding, flag, h)
                }
            }

            else -> {
                // Any kind other than 0 or 1, such as 2 or -1, lands here, so the owner must then
                // be a HomeFragment.
                val fragment = owner as HomeFragment
                HomeFragment.onSearchExitRefresh(fragment, flag)
            }
        }
    }
}
