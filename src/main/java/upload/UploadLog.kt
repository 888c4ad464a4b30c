package upload

import android.util.Log
import com.brireria.cloudphonenet.LdApplication

object UploadLog {
    const val tag = "xupload"
    @JvmField
    var logger: LdApplication.UploadLogger? = null

    /**
     * Writes to logcat only when no logger is set.
     */
    fun log(msg:String){
        // 设置了 logger 时不输出
        logger ?: Log.w(tag, msg, null)
    }

    /**
     * Logs [msg] with its [cause]: to the logger when one is set, else to logcat.
     */
    fun log(msg: String, cause: Throwable?) {
        logger?.report(tag, msg, cause) ?: Log.w(tag, msg, cause)
    }
}
