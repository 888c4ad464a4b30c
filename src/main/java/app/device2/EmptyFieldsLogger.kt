/*
 * Sets resource_id, game_id, game_name and index on a JSON event to empty strings, then returns
 * Unit.
 */
package app.device2

import org.json.JSONObject

class EmptyFieldsLogger : Function1<Any, Any> {
    override fun invoke(input: Any): Any {
        var json = input as JSONObject
        json.put("resource_id", "")
        json.put("game_id", "")
        json.put("game_name", "")
        json.put("index", "")
        return Unit
    }
}
