package app.fragment

import com.ld.obdeza.fragment.UploadApkFragment

/**
 * Failure handler of UploadApkFragment's app list request: the loading dialog closes and the
 * server's message, if any, is shown.
 */
class FragmentCallback(val fragment: UploadApkFragment) : (Int?, String?) -> Unit {
    override fun invoke(code: Int?, msg: String?) {
        fragment.cancelLoadingDialog()
        if (!msg.isNullOrEmpty()) fragment.showToast(msg)
    }
}
