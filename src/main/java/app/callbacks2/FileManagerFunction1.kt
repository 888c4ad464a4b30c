/*
 * Handles one-argument callbacks for two screens, chosen by kind. Kind 0 takes the preparation
 * result for the chosen sync devices, builds a sync session from it and opens the sync operation
 * page. Any other kind reacts to a permission result in the upload fragment. It clears the cached
 * file pages and reloads the file list.
 */
package app.callbacks2

import android.view.View
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.PhoneRsp
import com.ld.obdeza.activity.SelectSyncDeviceActivity
import com.ld.obdeza.fragment.UploadFileFragment
import app.dispatch3.ActionInvoker
import app.log.ServiceLocator
import app.sync.preview.SyncOperationDevicePreparationResult
import app.sync.preview.SyncSessionRegistry
import kotlin.concurrent.withLock

class FileManagerFunction1(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val data: Any
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val activity = target as SelectSyncDeviceActivity
                val applicableDeviceList = data as List<*>
                val result = arg as SyncOperationDevicePreparationResult
                // The toast, the navigation and finish are posted to the UI thread, whatever
                // thread invoke runs on.
                activity.runOnUiThread {
                    // The selected devices have been prepared, so a sync session is made from them
                    // and the sync operation page opens with it; without a ready main device the
                    // main device's failure message is shown instead.
                    @Suppress("UNCHECKED_CAST")
                    val devices = applicableDeviceList as List<PhoneRsp.RecordsBean>
                    val sessionId = SyncSessionRegistry.createSession(devices, result, true)
                    // An empty id returns without finishing, so the selection screen stays open.
                    // No toast appears if the map has no entry for masterDeviceId.
                    if (sessionId.isEmpty()) {
                        result.failedDeviceMessages[result.masterDeviceId]?.let { activity.showToast(it) }
                        return@runOnUiThread
                    }
                    LauncherArouterHelper.launcherSyncOperation(sessionId)
                    activity.finish()
                }
            }
            else -> {
                val fragment = target as UploadFileFragment
                val btn = data as View
                val hasPermission = arg as Boolean
                // A denied permission leaves everything unchanged.
                if (hasPermission) {
                    fragment.updateFixVisibility(btn.context)
                    fragment.showLoadingDialog()
                    ServiceLocator.logBusinessLdap("file-manager: reload file by permission granted")
                    val viewModel = fragment.mViewModel
                    // Both caches are cleared while holding cacheLock, so other code using that
                    // lock never sees only one of them cleared.
                    viewModel.cacheLock.withLock {
                        viewModel.pageModels.clear()
                        viewModel.fileListCache.clear()
                    }
                    // When loading completes, ActionInvoker with kind 5 runs on the fragment.
                    viewModel.loadFiles { ActionInvoker(fragment, 5)() }
                }
            }
        }
    }
}
