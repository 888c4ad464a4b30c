/*
 * Installs the app at a local file path into the virtual environment and reports the outcome to a
 * callback on the main thread. The install result is written into a shared reference so the caller
 * holding that reference can read it too.
 */
package app.install

import android.net.Uri
import app.callbacks.SizeAdjuster
import app.log.ServiceLocator
import com.ld.library.virtual.LocaleApp
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import me.kang.virtual.export.VirtualBoxCore
import me.kang.virtual.remote.InstallResult

internal class MultiInstallCoroutine(
    private val resultRef: Ref.ObjectRef<InstallResult?>,
    private val app: LocaleApp,
    private val callback: SizeAdjuster,
    private val target: Any?
) {
    suspend fun run() {
        try {
            val uri: Uri = Uri.fromFile(File(app.path))
            resultRef.element = VirtualBoxCore.installPackage(uri)
        } catch (e: Throwable) {
            ServiceLocator.logErrorMessage("multi install fail: " + e.message)
        } finally {
            // This runs in finally, so the callback fires even when installation throws. In that
            // case it receives whatever the reference already held, such as null.
            withContext(Dispatchers.Main.immediate) {
                callback.invoke(target, resultRef.element)
            }
        }
    }
}
