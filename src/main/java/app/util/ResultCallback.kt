package app.util

import org.json.JSONObject

/**
 * JSON / Boolean 参数变体。
 *
 * Kind:
 *  - 0  Boolean：为 true 时 UnpaidRecovery.clearPendingOrder()
 *  - 其他  JSONObject：写入空的 resource_id
 */
internal class ResultCallback(
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            // A non-Boolean p1 throws ClassCastException.
            val success = p1 as Boolean
            if (success) UnpaidRecovery.clearPendingOrder()
            Unit
        }

        else -> {
            val json = p1 as JSONObject
            // Mutates the caller's JSONObject in place, overwriting any existing resource_id.
            json.put("resource_id", "")
            Unit
        }
    }
}
