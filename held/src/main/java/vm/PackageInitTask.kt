/*
 * Runs initPackage for one package and process while holding the controller's shared lock, then
 * opens the condition for waiting threads. If initPackage throws, the lock is still released but
 * the condition stays closed.
 */
package vm

import android.os.ConditionVariable
import java.util.concurrent.locks.ReentrantLock

internal class PackageInitTask(val service: VMController, val packageName: String, val processName: String,
                               val condition: ConditionVariable) : Runnable {
    override fun run() {
        val lock: ReentrantLock = service.lock

        lock.lock();
        try {
            service.initPackage(packageName!!, processName!!)
            condition.open()
        } finally {
            lock.unlock()
        }
    }
}
