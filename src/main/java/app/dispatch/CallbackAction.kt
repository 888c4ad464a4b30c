/*
 * Runs one of five no-argument actions chosen by kind, casting target to the type that action
 * needs, so a kind paired with the wrong target fails with a ClassCastException. Kind 0 returns
 * the preview's remark result, kind 3 returns null and the other kinds return Unit.
 */
package app.dispatch

import androidx.fragment.app.Fragment
import ads.impl.ConfigServerImpl
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.obdeza.activity.ObdeZaControlActivity
import com.ld.obdeza.dialog.YunLeftDIUILandDialog
import com.ld.obdeza.dialog.YunTestingDialog
import com.ld.obdeza.pop.PopPreview
import com.brireria.cloudphonenet.ui.activity.LoginActivity
import kotlin.jvm.functions.Function0

/**
 * No-argument callbacks shared by several screens; [kind] selects which one runs.
 * kind 0..4.
 */
class CallbackAction(
    val target: Any,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return (target as PopPreview).remarkPhoneName()
            }
            1 -> {
                (target as ObdeZaControlActivity).weakNetTipShowing = false
            }
            2 -> {
                val server = target as ConfigServerImpl
                LauncherArouterHelper.launcherShop("new_user_reward")
                server.newUserStatus = false
            }
            3 -> {
                val activity = target as LoginActivity
                activity.smileLogin?.logout()
                return null
            }
            else -> {
                // Any kind outside 0..3 lands here, so target must be a YunLeftDIUILandDialog.
                val fragment: Fragment = target as YunLeftDIUILandDialog
                val fragmentManager = fragment.parentFragmentManager
                // ignore repeated requests within 500 ms
                if (System.currentTimeMillis() - YunTestingDialog.lastShowTime > 500L) {
                    // The timestamp is read and written through YunTestingDialog itself, so the
                    // 500 ms guard is shared by every caller rather than kept per host.
                    YunTestingDialog.lastShowTime = System.currentTimeMillis()
                    YunTestingDialog().show(fragmentManager)
                }
            }
        }
        return Unit
    }
}
