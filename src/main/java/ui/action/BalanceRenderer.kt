package ui.action

import com.ld.obdeza.fragment.PushFilesFragment
import com.ld.obdeza.fragment.UploadApkFragment

/**
 * No-argument callback of the file push pages; [kind] picks the case.
 * 9: the device list of PushFilesFragment came back empty: the list is cleared and loading ends.
 * 10 (and others): UploadApkFragment's loading ends.
 */
class BalanceRenderer(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            9 -> (target as PushFilesFragment).run {
                mAdapter.setList(null)
                cancelLoadingDialog()
                updateSelectionState()
            }
            else -> (target as UploadApkFragment).cancelLoadingDialog()
        }
    }
}
