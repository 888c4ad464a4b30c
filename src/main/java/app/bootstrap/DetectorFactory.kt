/*
 * Supplies objects by kind. The main branch is kind 0, which passes the app's package name, cache
 * path, base APK path and mapped library paths to ElveDexDetector.detect. It then packs the
 * verdict with a status string. Other kinds give an empty list, Unit, empty observable holders or
 * an adapter, and any unlisted kind gives a ReentrantLock.
 */
package app.bootstrap

import com.blankj.utilcode.util.Utils
import com.ld.common.ui.adapter.CommonDeviceAdapter
import com.ld.elvedex.ProcMapsReader
import app.elvedex.ElveDexDetector
import observable.ObservableValue
import java.util.concurrent.locks.ReentrantLock

/**
 * Lazy initializers, the created object selected by [kind].
 */
class DetectorFactory(@JvmField val kind: Int) : () -> Any? {

    override fun invoke(): Any? =
        when (kind) {
            1 -> ArrayList<Any?>()
            0 -> run {
                val app = Utils.getApp()
                try {
                // From this read on, any throw from the reader, the detector or the app fields
                // turns into a negative Evidence instead of propagating.
                val mapsContent = ProcMapsReader.getMappedLibPaths()
                // Debug line: the first maps line containing "#", otherwise
                // the reader's native-ready flag.
                val rawStatus = mapsContent
                    ?.lineSequence()
                    ?.firstOrNull { it.contains("#") }
                    ?: "native_ready=${ProcMapsReader.isLoaded()}"
                // mapsContent may be null and is passed to detect unchanged; rawStatus then falls
                // back to the native-ready string.
                val display = ElveDexDetector.detect(
                    packageName = app.packageName,
                    cacheDirAbsolute = app.cacheDir.absolutePath,
                    // The app's base APK path, or null when it can't be read.
                    baseApkPath = runCatching { app.applicationInfo.sourceDir }.getOrNull(),
                    procMapsContent = mapsContent,
                )
                // Only isElveDex and reason come from the detector; the third field carries the
                // status string built above.
                ElveDexDetector.Evidence(display.isElveDex, display.reason, rawStatus)
            } catch (_: Throwable) {
                // Catching Throwable covers Errors as well as Exceptions, giving false, an empty
                // reason and detect_threw as the status.
                ElveDexDetector.Evidence(false, "", "detect_threw")
            }
            }
            2 -> Unit
            3 -> ObservableValue<Any?>()
            5 -> CommonDeviceAdapter()
            // Kinds 3 and 4 each return a separate new empty ObservableValue.
            4 -> ObservableValue<Any?>()
            else -> ReentrantLock()
        }
}
