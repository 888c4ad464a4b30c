/*
 * Runs no-argument callbacks by kind. Kind 0 stores the chosen IP proxy package as the renew
 * screen's selected package and redraws the packages. Any other kind runs after the splash ad
 * renders.
 */
package app.callbacks2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ld.comm.api.bean.ipproxy.IpProxyPackageBean
import com.ld.obdeza.activity.IpProxyRenewActivity
import com.brireria.cloudphonenet.ui.activity.splash.LDIncSplashAd
import app.log.ServiceLocator
import app.coroutine.showView
import splash.SplashCountdown
import kotlinx.coroutines.launch

class RenewOrSplashFunction0(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val data: Any
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val activity = target as IpProxyRenewActivity
                val packageBean = data as IpProxyPackageBean
                activity.viewModel.let {
                    val iProxyListBean = packageBean
                    it.selectedPackage = iProxyListBean
                    activity.renderPackages()
                }
            }
            else -> {
                val splashAd = target as LDIncSplashAd
                val lifecycleOwner = data as LifecycleOwner
                // Removing the timeout task first keeps it from firing after a successful render.
                splashAd.handler.removeCallbacks(splashAd.timeoutTask)
                ServiceLocator.logWithTag("SPLASH", "ld-splash render success")
                splashAd.skipView.showView()
                // A countdown starts only if there is no job or the last one is no longer active.
                // A second call during a running countdown therefore starts nothing new.
                if (splashAd.countdownJob == null || !splashAd.countdownJob!!.isActive) {
                    splashAd.countdownJob = lifecycleOwner.lifecycleScope.launch(
                        block = { SplashCountdown(splashAd).countdown(this) }
                    )
                }
            }
        }
    }
}
