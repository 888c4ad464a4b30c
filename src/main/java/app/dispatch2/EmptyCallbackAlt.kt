package app.dispatch2

/**
 * A callback that does nothing; [kind] only tags where it was handed out (e.g. the cancel side of a
 * permission dialog).
 */
class EmptyCallbackAlt(val kind: Int = 0) : () -> Unit {
    override fun invoke() {}
}
