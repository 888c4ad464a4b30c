/*
 * With kind 0, blanks resource_id on a JSON event; otherwise, logs the throwable's message and
 * returns Unit.
 */
package app.device2

import app.log.ServiceLocator
import org.json.JSONObject

class RxErrorLogger(private val kind: Int) : Function1<Any, Any> {
    override fun invoke(input: Any): Any = when (kind) {
        0 -> {
            (input as JSONObject).put("resource_id", "")
            Unit
        }
        else -> with(input as Throwable) {
            // A null message is rendered as "null" by the string template.
            ServiceLocator.logInfo("rx global handle msg:$message")
            Unit
        }
    }
}
