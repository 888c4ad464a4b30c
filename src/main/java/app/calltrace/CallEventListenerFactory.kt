/*
 * Creates one CallEventListener per call, all sharing one CallRegistry, one LogSink and the given
 * dispatcher.
 */
package app.calltrace

import okhttp3.Call
import okhttp3.Dispatcher
import okhttp3.EventListener

class CallEventListenerFactory(
    private val dispatcher: Dispatcher,
) : EventListener.Factory {
    val registry = CallRegistry()
    private val logSink = LogSink()
    override fun create(call: Call): EventListener {
        return CallEventListener(call, dispatcher, registry, logSink)
    }
}
