/*
 * Sets resource_id on a JSON event to the selected app's store id, or to 0 when no app is
 * selected.
 */
package app.device2

import org.json.JSONObject

class StoreAppIdLogger : Function1<Any, Any> {
    override fun invoke(input: Any): Any {
        var json = input as JSONObject
        json.put("resource_id", LoginTracker.selectedApp?.storeAppId ?: 0)
        return Unit
    }
}
