/*
 * Pairs a FeedbackType with a mutable enabled flag, initially false.
 */
package app.factory2

import com.ld.help.pop.FeedbackType

class ActionTypeState(val type: FeedbackType) {
    var enabled = false
}
