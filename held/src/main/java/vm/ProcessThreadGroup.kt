package vm

import androidx.work.s_2

/** Forwards uncaught exceptions of this group's threads to the default handler. */
internal class ProcessThreadGroup(
    parent: ThreadGroup?, name: String?
) : ThreadGroup(parent, name) {
    override fun uncaughtException(t: Thread, e: Throwable) {
        val controller: VMController = VMController.instance
        s_2.s().javaClass;
        val handler = Thread.getDefaultUncaughtExceptionHandler();
        handler?.uncaughtException(t, e);

    }

}
