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
}
