package app.device.id

import org.json.JSONObject

/**
 * The last event the tracker accepted (name and its final properties), kept in memory.
 */
object EventStore {

    @Volatile
    @JvmStatic
    var lastEventName: String? = null
        private set

    @Volatile
    @JvmStatic
    var lastProperties: JSONObject? = null
        private set

    /**
     * Keeps [eventName] and [properties] as the last accepted event.
     */
    @JvmStatic
    fun save(eventName: String?, properties: JSONObject?) {
        lastEventName = eventName
        lastProperties = properties
    }
}
