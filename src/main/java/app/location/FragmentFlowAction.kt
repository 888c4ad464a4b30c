package app.location

import app.bootstrap.ToastUtils2
import com.ld.obdeza.fragment.PushFilesFragment

/**
 * Failure callback (code, message) of the file push pages; [kind] picks the case.
 * 1: PushFilesFragment's device list request failed: loading ends and the message is shown.
 */
class FragmentFlowAction(private val target: Any, private val kind: Int) : (Int?, String?) -> Unit {
    override fun invoke(code: Int?, msg: String?) {
        when (kind) {
            else -> (target as PushFilesFragment).run {
                cancelLoadingDialog()
                if (!msg.isNullOrEmpty()) ToastUtils2.showToast(msg)
            }
        }
    }
}
