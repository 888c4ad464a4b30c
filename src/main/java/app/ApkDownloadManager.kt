package app

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.log.ServiceLocator
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * State of one update apk download (the "update_apk" unique work run by UpdateWorker) for the
 * update dialog: [progressDelegate] carries the percentage, [statusDelegate] a failed status, and
 * a finished download is handed to the installer.
 */
class ApkDownloadManager(owner: LifecycleOwner, val downloadUrl: String?, val savePath: String) {

    /** Set once the download has been enqueued (or an event shows it is running). */
    val started = AtomicBoolean(false)

    /** The last status event of the download. */
    val status = MutableLiveData<WorkStatus>()

    /** Download percentage, 0..100. */
    val progressDelegate = MutableLiveData<Int>()

    /** Failed statuses, for the dialog to show the failure. */
    val statusDelegate = MutableLiveData<WorkStatus>()

    /** The saved apk, as the install check reads it. */
    @JvmField
    val apkPath: String = savePath

    /** True once a downloaded apk passed the version check and went to [installer]. */
    @JvmField
    val downloading = MutableLiveData<Boolean>()

    /** Installs the apk at the given path. */
    @JvmField
    val installer: (String) -> Unit = { AppUtils.installApp(it) }

    init {
        // The worker also reports its percentage as work progress, and its final failure only
        // through the work result.
        WorkManager.getInstance(Utils.getApp().applicationContext)
            .getWorkInfosForUniqueWorkLiveData(WORK_NAME)
            .observe(owner) { infos ->
                val info = infos?.lastOrNull() ?: return@observe
                when (info.state) {
                    WorkInfo.State.RUNNING -> {
                        val progress = info.progress.getInt("progress", -1)
                        if (progress >= 0) progressDelegate.value = progress
                    }
                    WorkInfo.State.FAILED -> if (started.get()) {
                        val failed = WorkStatus()
                        failed.state = WorkInfo.State.FAILED
                        failed.tag = info.outputData.getString("key_err_msg") ?: ""
                        handleStatus(failed, false)
                    }
                    else -> Unit
                }
            }
    }

    /**
     * Acts on [status]: progress goes to [progressDelegate], a failure to [statusDelegate] (and the
     * download may be started again), a finished download is installed. [fromClick] is true when
     * the user tapped update, so a finished download is installed again on each tap.
     */
    fun handleStatus(status: WorkStatus?, fromClick: Boolean) {
        status ?: return
        ServiceLocator.logMessage("update status:${status.state}, progress:${status.retryCount}, click:$fromClick")
        when (status.state) {
            WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED, WorkInfo.State.ENQUEUED ->
                progressDelegate.value = status.retryCount
            WorkInfo.State.SUCCEEDED -> {
                progressDelegate.value = 100
                if (File(savePath).exists()) AppUtils.installApp(savePath)
            }
            WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> {
                started.set(false)
                statusDelegate.value = status
            }
        }
    }

    companion object {
        const val WORK_NAME = "update_apk"
    }
}
