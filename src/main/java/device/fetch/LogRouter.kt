package device.fetch

/**
 * Log sinks used by the price loading code; [info] sends an untagged message to the info sink.
 */
object LogRouter {

    /**
     * Kind 0, so every message passed here must be a String.
     */
    @Volatile var errorSink: (String) -> Unit = ErrorLogSink(0)

    @Volatile var infoSink: (String?, String) -> Unit = InfoLogSink()

    @Volatile var debugSink: (String?, String) -> Unit = DebugLogSink()

    /**
     * A null tag selects the untagged logger in the sink.
     */
    fun info(msg: String) {
        infoSink(null, msg)
    }

}
