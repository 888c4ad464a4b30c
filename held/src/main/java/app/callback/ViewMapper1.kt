/*
 * Maps one argument by kind: kind 0 passes a View to the welfare fragment's no-op helper, and any
 * other kind turns a FeedbackType into the string form of its value.
 */
package app.callback

import android.view.View
import app.factory2.FeedbackType
import com.ld.welfare.WelfareFragment

// Single-argument mapper; kind selects which mapping runs.
class ViewMapper1(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> WelfareFragment.noOpUnit(p1 as View)

        else -> {
            val feedbackType = p1 as FeedbackType
            feedbackType.value.toString()
        }
    }
}
