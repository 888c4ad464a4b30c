/*
 * Acts as a no-argument function whose action is chosen by the arity code given at construction.
 * On each call the receiver is cast to the type that code expects, so a wrong pairing fails with
 * ClassCastException at invoke time, not at construction. Codes 0, 1, 3 and 5 return a value, and
 * the other branches return Unit. Any code outside 0–5, negative values included, takes the splash
 * branch.
 */
package app.base

import app.mine.listener.FragmentListAdapter
import ads.impl.StrategyRepository
import android.content.Context
import app.callback.MiscActionFunction
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.ui.view.LdTabPagerTitleLegacyView
import com.ld.mine.activity.AccountLogoutActivity
import com.ld.pay.entity.TransferSecurityCode
import com.ld.obdeza.activity.ObdeZaControlActivity
import com.ld.obdeza.dialog.ModifySecurePasswordDialog
import com.brireria.cloudphonenet.ui.activity.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import me.kang.engine.arch.mvvm.ArchFragment

class SwitchFunction0(
    private val receiver: Any,
    private val arity: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (arity) {
            0 -> return (receiver as ArchFragment<*, *>).createViewModel()
            1 -> return LdTabPagerTitleLegacyView.halfWidthPx(receiver as Context)
            2 -> {
                val activity = receiver as ObdeZaControlActivity
                // The dialog's callback is a MiscActionFunction built with the activity and code
                // 6.
                val onBack = MiscActionFunction(activity, 6)
                val dialog = ModifySecurePasswordDialog()
                dialog.callback = onBack
                dialog.show(activity.supportFragmentManager)
                return Unit
            }
            3 -> {
                val repo = receiver as StrategyRepository
                // Each call builds a new scope that no one else holds, so cancelling it is up to
                // the caller. Its SupervisorJob keeps one failed child from cancelling the others,
                // and uncaught errors go to the repository's exceptionHandler.
                return CoroutineScope(SupervisorJob() + Dispatchers.Default + repo.exceptionHandler)
            }
            4 -> {
                val code = receiver as TransferSecurityCode
                // Only these two codes open the security-password screen, with false; every other
                // code does nothing.
                when (code) {
                    TransferSecurityCode.SECONDARY_PASSWORD_ERROR,
                    TransferSecurityCode.LOCK_PASSWORD -> {
                        LauncherArouterHelper.launcherSecurityPassword(false)
                    }
                    else -> {}
                }
                return Unit
            }
            5 -> {
                val fr = receiver as AccountLogoutActivity
                // Reading itemsLazy.value forces that lazy list before the adapter is built.
                return FragmentListAdapter(fr, fr.itemsLazy.value)
            }
            else -> {
                val itself = receiver as SplashActivity
                // A missing extra reads as false, so the activity goes to jumpToMain; it finishes
                // only when the extra is explicitly true.
                val onlySplash = itself.intent.getBooleanExtra("only_splash", false)
                if (onlySplash) {
                    itself.finish()
                } else {
                    itself.jumpToMain()
                }
                return Unit
            }
        }
    }
}
