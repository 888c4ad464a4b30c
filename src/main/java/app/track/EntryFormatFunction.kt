/*
 * With `$id` 0 it only checks that p1 is a JSONObject; otherwise it formats a map entry.
 */
package app.track

import org.json.JSONObject

class EntryFormatFunction(private val `$id`: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (`$id`) {
            0 -> return run {
                p1 as JSONObject
                Unit
            }

            else -> return run {
                // For example, an entry with key a and value 1 gives a=1.
                val it = p1 as Map.Entry<*, *>
                "${it.key}=${it.value}"
            }
        }
    }
}
