/*
 * Adds game info for one app to a JSON event, passing index + 1, so the app at position 0 is
 * passed as 1.
 */
package app.device2

import com.ld.common.bean.CustomAppBean
import org.json.JSONObject

class AppIndexLogger(private val app: CustomAppBean, private val index: Int) : Function1<Any, Any> {
    override fun invoke(input: Any): Any {
        LoginTracker.addGameInfo(input as JSONObject, app, index + 1)
        return Unit
    }
}
