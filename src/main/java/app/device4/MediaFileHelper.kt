/*
 * Renames a file downloaded on the device back to a remembered name and makes the media scanner
 * refresh it. rememberFileName must first store a name for the download URL. moveAndScanFile then
 * looks that name up, takes the downloaded file's name from the URL path, and sends a shell script
 * through DeviceController on a GlobalScope coroutine. A URL with no remembered name is silently
 * skipped.
 */
package app.device4

import app.log.ServiceLocator
import com.ld.lib_sdk.helper.DeviceController
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object MediaFileHelper {
    /**
     * Maps download URL to original name. Nothing in this object removes entries.
     */
    private val fileNameCache:ConcurrentHashMap<String,String> = ConcurrentHashMap()

    fun moveAndScanFile(type:Int,deviceId:String,ip:String,url:String){
        val fileName = fileNameCache.get(url)
        ServiceLocator.logBusinessLdap("file:$url, name:$fileName")
        if (!fileName.isNullOrEmpty()){
            val sourceFile = url.toHttpUrlOrNull()?.pathSegments?.findLast {
                it.isNotEmpty()
            }?.takeIf {
                it.contains('.')
            }
            // Takes the text after the last dot, so archive.tar.gz gives gz.
            val ext= sourceFile?.split('.')?.lastOrNull()
            if (sourceFile.isNullOrEmpty() || ext.isNullOrEmpty()){
                ServiceLocator.logErrorMessage("file url parse fail, ignore")
                return
            }
            val originFile = "/storage/emulated/0/Download/$sourceFile"
            // Appends the extension only when the name lacks it, so clip becomes clip.mp4 and
            // clip.mp4 stays as is.
            val targetFile = if (fileName.endsWith(".$ext")) "/storage/emulated/0/Download/$fileName" else "/storage/emulated/0/Download/$fileName.$ext"
            // Rename the download to its original name and let the media scanner refresh both paths
            val commands = """
                    mv ${shellQuote(originFile)} ${shellQuote(targetFile)}
                    am broadcast -a android.intent.action.MEDIA_SCANNER_SCAN_FILE -d file:${shellQuote(originFile)}
                    am broadcast -a android.intent.action.MEDIA_SCANNER_SCAN_FILE -d file:${shellQuote(targetFile)}
                    """.trimIndent()
            GlobalScope.launch {
                // Uses the ip-and-type overload only with a non-empty ip and a positive type.
                // Otherwise the command is addressed by deviceId alone.
                if (ip.isNotEmpty() && type>0){
                    DeviceController.adbCommand(deviceId, ip, type, commands) { _, res -> ServiceLocator.logBusinessLdap("onRestoreFileInfo res:$res, cur:$url") }
                }else {
                    DeviceController.adbCommand(deviceId, commands) { _, res -> ServiceLocator.logBusinessLdap("onRestoreFileInfo res:$res, cur:$url") }
                }
            }
        }
    }
    fun rememberFileName(originName:String, url:String){
        fileNameCache[url] = originName
        ServiceLocator.logBusinessLdap("file:$url, name:$originName")
    }

    // Wraps a value in single quotes so the shell treats it as one literal argument
    private fun shellQuote(value: String) = "'" + value.replace("'", "'\\''") + "'"
}
