/*
 * Routes a click to one of five actions chosen by kind, casting target to whatever that action
 * needs. The actions are: track the click and exit a logout fragment, dismiss a popup's window,
 * run a no-argument function, post event 44 and finish an activity, or cancel a recharge dialog's
 * loading indicator.
 */
package app.callbacks

import android.view.View
import com.ld.help.activity.ChangeDeviceResultActivity
import com.ld.mine.fragment.AccountLogoutFragment4
import com.ld.pay.ui.RechargeBalanceDialog
import com.zyyoona7.popup.EasyPopup
import event.EventCenter
import com.ld.track.LDTrack

/**
 * Click listeners; [kind] selects which action runs on [target].
 */
class ClickHandler(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = target as AccountLogoutFragment4
                // The click is tracked before exitAfterLogout runs, and this needs a non-null
                // view.
                LDTrack.trackInstance.trackViewAppClick(view!!)
                fragment.exitAfterLogout()
            }
            1 -> {
                (target as EasyPopup).popupWindow?.dismiss()
            }
            2 -> {
                (target as Function0<*>).invoke()
            }
            3 -> {
                val activity = target as ChangeDeviceResultActivity
                // The event is posted before finish, while the activity is still alive.
                EventCenter.getInstance().post(44, 0)
                activity.finish()
            }
            else -> (target as RechargeBalanceDialog).cancelLoadingDialog()
        }
    }
}
