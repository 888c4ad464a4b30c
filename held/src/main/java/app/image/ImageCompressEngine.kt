package app.image

import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import top.zibin.luban.InputStreamProvider
import top.zibin.luban.OnNewCompressListener
import compress.CompressRunnable
import compress.FileCompressTask
import compress.ImageTaskManager
import compress.StringCompressTask
import compress.UriCompressTask

/**
 *  @描述: 图片压缩引擎
 *
 */
class ImageCompressEngine : CompressFileEngine {
    /**
     * Each source item becomes one provider keyed by its index, so results can be matched back to
     * their input position. A null source list throws here.
     */
    override fun onStartCompress(context: Context?, source: ArrayList<Uri>?, call: OnKeyValueResultCallbackListener?) {
        val state = ImageTaskManager.CompressTaskState()
        state.context = context
        state.tasks = ArrayList<InputStreamProvider>().apply {
            // Items of any other type throw at once, before any compression work is queued.
            source!!.forEachIndexed { index, it ->
                when (val item: Any? = it) {
                    is String -> add(StringCompressTask(item, index))
                    is File -> add(FileCompressTask(item, index))
                    is Uri -> add(UriCompressTask(state, item, index))
                    else -> throw IllegalArgumentException("Incoming data type exception, it must be String, File, Uri or Bitmap")
                }
            }
        }
        val compressListener = CompressCallbackAdapter(call)
        val manager = ImageTaskManager()
        manager.targetDir = null
        val tasks = state.tasks
        manager.compressListener = compressListener
        manager.ignoreSize = 100
        // Results are posted to the main looper, with the manager as the message callback.
        manager.handler = Handler(Looper.getMainLooper(), manager)
        val appContext = state.context
        if (tasks != null && tasks.size != 0) {
            val iterator = tasks.iterator()
            while (iterator.hasNext()) {
                val provider = iterator.next()
                // Providers are compressed one after another on the serial executor
                AsyncTask.SERIAL_EXECUTOR.execute(CompressRunnable(manager, appContext, provider))
                // Each provider is dropped from the list once it is queued, so the list is empty
                // after the loop.
                iterator.remove()
            }
            return
        }
        // Reached only when there are no providers; the error key is an empty string.
        compressListener.onError("", NullPointerException("image file cannot be null"))
    }

    companion object {
        @JvmField
        var instance: ImageCompressEngine? = null
    }

    internal class CompressCallbackAdapter(
        private val callback: OnKeyValueResultCallbackListener?
    ) : OnNewCompressListener {
        /**
         * A failure is reported back through the callback with a null value for that key.
         */
        override fun onError(key: String?, e: Throwable?) {
            callback?.onCallback(key, null)
        }
    }
}
