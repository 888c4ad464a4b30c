/*
 * Saves screenshot bytes through ImageSaver on a ThreadUtils background thread. The returned path
 * is then posted to the UI thread as ScreenshotRunnable variant 3, which gets the activity through
 * weakRef. Failures are only logged.
 */
package app.callbacks2

import android.content.Context
import app.log.ServiceLocator
import com.blankj.utilcode.util.ThreadUtils
import com.ld.obdeza.activity.ObdeZaControlActivity
import app.dispatch.ScreenshotRunnable
import app.util.ImageSaver
import java.lang.ref.WeakReference

/**
 * 后台线程：保存截图
 *
 * 在后台线程中将截图字节数组保存到相册，成功后通过 [ScreenshotRunnable]
 * 回到主线程处理保存结果；失败时记录日志。
 */
class SaveControlScreenshotTask(
    private val activity: Context,
    private val bytes: ByteArray,
    private val fileName: String,
    private val weakRef: WeakReference<ObdeZaControlActivity>
) : ThreadUtils.SimpleTask<String>() {

    override fun doInBackground(): String {
        return ImageSaver.saveImageBytes(activity, bytes, fileName)
    }

    override fun onFail(t: Throwable) {
        ServiceLocator.logErrorMessage("save screenshot fail: ${t.message}")
    }

    /**
     * onSuccess is not assumed to run on the main thread, so the result is explicitly posted
     * there.
     */
    override fun onSuccess(result: String) {
        val filePath: String = result
        ThreadUtils.runOnUiThread(ScreenshotRunnable(3, weakRef, filePath))
    }
}
