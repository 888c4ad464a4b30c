/*
 * Does nothing except cast its argument to JSONObject, which fails on any other type.
 */
package app.track

import org.json.JSONObject

/** 空回调：接收 JSONObject，不做处理。 */
class NoOpJsonFunction : Function1<Any?, Any?> {
    override fun invoke(v: Any?): Unit {
        val r = v as JSONObject
    }
}
