package app.callbacks2

import android.view.View
import com.applovin.impl.sdk.network.f_2
import com.ld.obdeza.activity.SelectSyncDeviceActivity
import com.ld.obdeza.fragment.UploadFileFragment
import app.dispatch3.ActionInvoker
import app.log.ServiceLocator
import app.sync.preview.SyncOperationDevicePreparationResult
import kotlin.concurrent.withLock

class FileManagerFunction1(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val data: Any
) : Function1<Any?, Unit> {
    /**
     * kind 0 forwards a device preparation result to the UI thread; any other kind reloads files
     * after a permission answer.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val activity = target as SelectSyncDeviceActivity
                val applicableDeviceList = data as List<*>
                val result = arg as SyncOperationDevicePreparationResult
                activity.runOnUiThread(
                    f_2(
                        activity,
                        3,
                        applicableDeviceList,
                        result
                    )
                )
            }
            else -> {
                val fragment = target as UploadFileFragment
                val btn = data as View
                val hasPermission = arg as Boolean
                // A refusal does nothing; the current list stays as it is.
                if (hasPermission) {
                    fragment.updateFixVisibility(btn.context)
                    fragment.showLoadingDialog()
                    ServiceLocator.logBusinessLdap("file-manager: reload file by permission granted")
                    val viewModel = fragment.mViewModel
                    // Both page state and cache are cleared before loading so the reload cannot
                    // mix in stale entries.
                    viewModel.cacheLock.withLock {
                        viewModel.pageModels.clear()
                        viewModel.fileListCache.clear()
                    }
                    viewModel.loadFiles { ActionInvoker(fragment, 5)() }
                }
            }
        }
    }
}
