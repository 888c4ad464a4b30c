package app.image

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

/**
 *  @描述: 图片压缩引擎
 *
 */
class ImageCompressEngine : CompressFileEngine {
    override fun onStartCompress(context: Context?, source: ArrayList<Uri>?, call: OnKeyValueResultCallbackListener?) {
        val compressListener = CompressCallbackAdapter(call)
        // A null or empty source list reports one error under an empty key and compresses nothing.
        if (source.isNullOrEmpty()) {
            compressListener.onError("", NullPointerException("image file cannot be null"))
            return
        }
        // Luban keys each result by the source's index, so results can be matched back to their
        // input position. Files under 100 KB are left as they are; the results are posted to the
        // main looper and the sources are compressed one after another.
        Luban.with(context)
            .load(source)
            .ignoreBy(100)
            .setCompressListener(compressListener)
            .launch()
    }

    companion object {
        @JvmField
        var instance: ImageCompressEngine? = null

        /** The shared engine, made on first use. */
        @JvmStatic
        fun getInstance(): ImageCompressEngine = instance ?: ImageCompressEngine().also { instance = it }
    }

    internal class CompressCallbackAdapter(
        private val callback: OnKeyValueResultCallbackListener?
    ) : OnNewCompressListener {
        override fun onStart() {}

        /** The compressed file's path is reported back under the source's key. */
        override fun onSuccess(key: String?, file: File?) {
            callback?.onCallback(key, file?.absolutePath)
        }

        /**
         * A failure is reported back through the callback with a null value for that key.
         */
        override fun onError(key: String?, e: Throwable?) {
            callback?.onCallback(key, null)
        }
    }
}
