package app.device2

import androidx.concurrent.futures.g_2
import org.json.JSONObject

/**
 * Kind 0 blanks resource_id; otherwise logs the throwable's message, which may be null.
 */
class RxErrorLogger(private val kind: Int) : Function1<Any, Any> {
    override fun invoke(input: Any): Any = when (kind) {
        0 -> {
            (input as JSONObject).put("resource_id", "")
            Unit
        }
        else -> with(input as Throwable) {
            g_2.d("rx global handle msg:", message)
            Unit
        }
    }
}
