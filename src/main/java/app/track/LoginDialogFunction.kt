/*
 * Callback chosen by `$id`. Id 0 adds page_name and dialog_name from the two captured strings to a
 * tracking JSONObject. Any other id completes a login by leaving LoginActivity through the
 * captured Postcard.
 */
package app.track

import com.alibaba.android.arouter.facade.Postcard
import com.ld.common.arouter.LauncherArouterHelper
import com.brireria.cloudphonenet.ui.activity.LoginActivity
import app.log.ServiceLocator
import app.route.LoginIntentHolder
import org.json.JSONObject

class LoginDialogFunction(private val `$id`: Int, private val p0: Any, private val `$capture_0`: Any) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (`$id`) {
            0 -> return run {
                val pageName2 = `p0` as String
                val constant2 = `$capture_0` as String
                p1 as JSONObject
                p1.put("page_name", pageName2)
                p1.put("dialog_name", constant2)
                Unit
            }

            else -> return run {
                val this_ = `p0` as LoginActivity
                val pendingIntent = `$capture_0` as Postcard
                p1 as Boolean?
                this_.cancelLoadingDialog()
                // A finishing or destroyed activity skips navigation and finish and only logs; the
                // Boolean argument is ignored.
                if (!this_.isFinishing && !this_.isDestroyed) {
                    LauncherArouterHelper.launchMain()
                    pendingIntent.navigation()
                    LoginIntentHolder.resetGuest()
                    this_.finish()
                } else {
                    ServiceLocator.logTagged("replay", "Activity destroyed, skip navigation")
                }
                Unit
            }
        }
    }
}
