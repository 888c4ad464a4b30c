package app.calltrace

// Forwards diagnostic messages to the installed auditor, if any
class LogSink : (String) -> Unit {
    /**
     * Messages are dropped while no auditor is installed.
     */
    override fun invoke(msg: String) {
        ProbeHolder.auditor?.invoke(msg)
    }
}
