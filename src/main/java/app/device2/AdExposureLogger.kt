/*
 * Fills a JSON ad exposure event with the page view id, the login status and this ad's id and
 * name, writing an empty string when the name is null.
 */
package app.device2

import org.json.JSONObject

class AdExposureLogger(private val adId: Int, private val adName: String?) : Function1<Any, Any> {
    override fun invoke(input: Any): Any {
        val json = input as JSONObject
        json.put("page_view_id", LoginTracker.pageViewId)
        json.put("login_status", LoginTracker.getLoginStatus())
        json.put("ad_id", adId)
        json.put("ad_name", adName ?: "")
        return Unit
    }
}
