/*
 * Turns IJobService start and stop calls into startService intents that carry the JobParameters
 * under a single extra key.
 */
package proxy

import android.app.job.IJobService
import android.app.job.JobParameters
import android.content.Intent
import me.kang.virtual.stub.StubJobService

// Forwards job callbacks as intents to a service in this package.
class JobServiceBinder(private val service: StubJobService) : IJobService.Stub() {
    override fun startJob(jobParams: JobParameters) {
        service.startService(Intent("action.startJob")
            .apply {
                // Limits resolution of the action to this app's own package.
                setPackage(service.packageName)
                putExtra("jobParams", jobParams)
            })
    }

    /**
     * Same as startJob except for the action string.
     */
    override fun stopJob(jobParams: JobParameters) {
        service.startService(Intent("action.stopJob")
            .apply {
                setPackage(service.packageName)
                putExtra("jobParams", jobParams)
            })
    }
}
