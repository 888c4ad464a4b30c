/*
 * Ignores its argument after a cast chosen by kind: 0 expects a JSONObject and any other kind a
 * View, so an argument of the wrong type fails.
 */
package app.track

import android.view.View
import org.json.JSONObject

/**
 * 空回调：按 kind 接收 JSONObject 或 View，不做任何处理。
 */
class UnitFunction(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(v: Any?): Unit {
        when (kind) {
            0 -> { val r = v as JSONObject }
            else -> { val v = v as View }
        }
    }
}
