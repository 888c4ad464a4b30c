/*
 * Ignores its argument after a type check: kind 0 casts it to JSONObject, any other kind to
 * Boolean, so an argument of the wrong type fails.
 */
package app.track

import org.json.JSONObject

/** 空回调（接收 JSONObject 或 Boolean，丢弃）。 */
class NoOpBooleanFunction(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(v: Any?): Unit {
        when(kind) {
            0 -> { val r = v as JSONObject }
            else -> { val b = v as Boolean }
        }
    }
}
