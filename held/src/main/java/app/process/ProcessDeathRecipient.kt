/*
 * Cleans up after a hosted process whose binder dies. Under the service lock, the record is
 * removed from the service's name list, name map and process set. The service is told only after
 * that lock is released.
 */
package app.process

import android.os.IBinder

class ProcessDeathRecipient(
    val binder: IBinder, val service:
    ActivityManagerImpl, val record: ProcessRecord
) : IBinder.DeathRecipient {

    override fun binderDied() {
        binder.unlinkToDeath(this, 0)
        val service: ActivityManagerImpl = this.service
        val record = record
        synchronized(service.getLock()) {
            service.getProcessList().removeProcessName(record.vuid, record.processName)
            service.getProcessesByName().remove(record.processName)
            service.getProcessSet().remove(record)
        }
        service.onProcessDied(record)
    }
}
