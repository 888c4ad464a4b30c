package handlers

/**
 * The device-ready lambda of the play screen (case 6). The call site captures nothing, so it has
 * nothing to act on and returns Unit; the stream itself starts from the video view's callbacks.
 */
class ReadyAction(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = Unit
}
