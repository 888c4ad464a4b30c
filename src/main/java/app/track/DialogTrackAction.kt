/*
 * Stamps page_name and dialog_name onto the copied property object that Tracker passes in before
 * sending the event.
 */
package app.track

import org.json.JSONObject

/** 弹窗点击：补 page_name + dialog_name。 */
class DialogTrackAction(private val pageName: String, private val dialogName: String) : Function1<Any?, Any?> {
    override fun invoke(v: Any?): Unit { val r = v as JSONObject; r.put("page_name", pageName); r.put("dialog_name", dialogName) }
}
