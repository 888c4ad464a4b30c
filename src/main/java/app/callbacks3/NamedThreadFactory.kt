/*
 * Thread factory giving every thread the same fixed name and the configured daemon flag.
 */
package app.callbacks3

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(val threadName: String, val daemon: Boolean) : ThreadFactory {
	override fun newThread(runnable: Runnable): Thread {
		val name = threadName
		return Thread(runnable, name).apply {
			isDaemon = daemon
		}
	}
}
