package app.fragment

import app.bootstrap.ToastUtils2
import com.ld.obdeza.fragment.UploadPictureFragment

/**
 * Failure callback of the picture page's cloud-space request: the loading dialog opened for the
 * request is closed, and the server's message, when there is one, is shown.
 */
class UploadFragmentHandler(
    private val fragment: UploadPictureFragment
) : (Int?, String?) -> Unit {
    override fun invoke(code: Int?, msg: String?) {
        fragment.cancelLoadingDialog()
        if (!msg.isNullOrEmpty()) ToastUtils2.show(msg)
    }
}
