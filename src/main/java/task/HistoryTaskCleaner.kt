/*
 * Runs as a no-argument function after a task upload finishes. It logs success, deletes taskDir,
 * then deletes taskFile unless the file's name ends with today's date (formatted with
 * fileNameFormat) or with fileNameStrMatch, checked in that order.
 */
package task

import upload.UploadLog
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import storage.upload.TaskInfo
import java.io.File

class HistoryTaskCleaner(
    private val taskDir: File,
    private val taskInfo: TaskInfo,
    private val taskFile: File,
) : () -> Unit {
    override fun invoke() {
        UploadLog.log("multi worker >> xup success: path:${taskDir.absolutePath}")
        // The directory is removed unconditionally, before the decision about taskFile.
        FileUtils.delete(taskDir)
        val cancelHistoryDate = taskInfo.fileNameFormat
        val delayUploadDate = taskInfo.fileNameStrMatch
        // The task file is kept when its name matches today's formatted date or the configured date
        val isToday = if (!cancelHistoryDate.isNullOrEmpty()) {
            // Today's date is formatted with fileNameFormat used as a TimeUtils pattern, and
            // matched only as a suffix of the file name.
            val date: String = TimeUtils.millis2String(System.currentTimeMillis(), cancelHistoryDate)
            taskFile.name.endsWith(date)
        } else if (!delayUploadDate.isNullOrEmpty()) {
            taskFile.name.endsWith(delayUploadDate)
        } else {
            // When neither fileNameFormat nor fileNameStrMatch is set, the task file is always
            // kept.
            true
        }

        if (isToday) {
            UploadLog.log("multi worker >> xup ignore task, isToday: ${taskFile.name}")
        } else {
            // Only a task file from an earlier date is deleted here.
            taskFile.delete()
            UploadLog.log("multi worker >> xup history task clear complete, task:${taskFile.name}")
        }
    }
}
