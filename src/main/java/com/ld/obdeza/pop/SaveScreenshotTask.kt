/*
 * Saves screenshot bytes as an image on a background thread through ThreadUtils. On success, it
 * passes the returned string and a weak reference to the preview to a TaskRunnable2 posted on the
 * UI thread. On failure, it only logs the message.
 */
package com.ld.obdeza.pop

import android.content.Context
import app.log.ServiceLocator
import com.blankj.utilcode.util.ThreadUtils
import app.dispatch.TaskRunnable2
import app.util.ImageSaver
import java.lang.ref.WeakReference

class SaveScreenshotTask(
    val context: Context,
    val bytes: ByteArray,
    val name: String,
    val reference: WeakReference<PopPreview>
) : ThreadUtils.SimpleTask<String>() {

    override fun doInBackground(): String {
        return ImageSaver.saveImageBytes(context, bytes, name)
    }

    override fun onFail(throwable: Throwable) {
        ServiceLocator.logErrorMessage("save screenshot fail: ${throwable.message}")
    }

    override fun onSuccess(result: String) {
        ThreadUtils.runOnUiThread(TaskRunnable2(0, reference, result))
    }

}
