package login3

import android.app.Activity
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Ends a login made on a page opened from the login screen: the login flag is posted (the login
 * screen's observer then sets up the session's tasks and opens the next page) and the page closes.
 */
object LoginNavigator {
    @JvmStatic
    fun navigateAfterLogin(activity: Activity) {
        LiveEventBus.get("event_login_flag", Boolean::class.java).post(true)
        activity.finish()
    }
}
