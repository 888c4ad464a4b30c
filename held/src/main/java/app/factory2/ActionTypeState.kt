package app.factory2

/**
 * Pairs a feedback type with its enabled flag, which starts false.
 */
class ActionTypeState(val type: FeedbackType) {
    var enabled = false
}
