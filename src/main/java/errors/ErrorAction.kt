package errors

import com.ld.obdeza.fragment.UploadFileFragment

/** Error callback of a request observed by a fragment: case 1 closes the upload page's loading dialog and shows the error. */
class ErrorAction(private val fragment: UploadFileFragment, private val kind: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        when (kind) {
            else -> {
                fragment.cancelLoadingDialog()
                error.message?.let { fragment.showToast(it) }
            }
        }
    }
}
