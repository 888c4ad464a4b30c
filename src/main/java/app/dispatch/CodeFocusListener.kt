package app.dispatch

import app.base.BaseActivity2
import com.ld.common.R

/**
 * Runnable posted to an activity's UI thread; [kind] picks the case.
 * Kind 0: the order cancel of the IP proxy pages gave up after its last retry, so the user is told
 * the operation failed.
 */
class CodeFocusListener(
    private val activity: BaseActivity2<*, *>,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.showToastRes(R.string.ip_proxy_operation_failed)
        }
    }
}
