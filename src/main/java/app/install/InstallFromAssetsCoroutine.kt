/*
 * Copies an APK bundled in the app's assets into the cache directory and installs it into the
 * virtual environment with the compare-version update strategy. Any failure during the copy or the
 * install is logged and turns into a null result instead of propagating.
 */
package app.install

import android.net.Uri
import com.blankj.utilcode.util.Utils
import java.io.BufferedOutputStream
import java.io.File
import java.io.InputStream
import me.kang.virtual.export.VirtualBoxCore
import me.kang.virtual.remote.InstallOptions
import me.kang.virtual.remote.InstallResult
import app.log.ServiceLocator

internal class InstallFromAssetsCoroutine(
    private val assetName: String,
    private val targetFileName: String
) {
    suspend fun run(): InstallResult? {
        return try {
            val inputStream: InputStream = Utils.getApp().assets.open(assetName)
            // An existing cache file with the same name is truncated and overwritten.
            val outputFile = File(Utils.getApp().cacheDir, targetFileName)
            var os = BufferedOutputStream(outputFile.outputStream())
            val buffer = ByteArray(1024)
            var bytesRead: Int
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream. The also
            // call captures the count so that each write uses only the bytes actually read.
            while (inputStream.read(buffer, 0, 1024).also { bytesRead = it } != -1) {
                os.write(buffer, 0, bytesRead)
            }
            // Closing flushes the buffered bytes to the file before the installer reads it.
            os.close()
            val apkPath = outputFile.path
            val options = InstallOptions.makeOptions(
                false,
                true,
                InstallOptions.UpdateStrategy.COMPARE_VERSION
            )
            val uri0 = Uri.fromFile(File(apkPath))
            val installRet = VirtualBoxCore.installPackage(uri0, options)
            ServiceLocator.logBusinessLdap("multi assets>>> add package success:" + installRet)
            // The install result is returned even when it does not report success. Only a thrown
            // exception yields null.
            installRet
        } catch (t: Throwable) {
            t.printStackTrace()
            ServiceLocator.logErrorMessage("multi assets>>> fail, crash:${t.message}")
            null
        }
    }
}
