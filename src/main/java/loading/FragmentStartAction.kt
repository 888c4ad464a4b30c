package loading

import com.ld.obdeza.fragment.UploadFileFragment

/** Start callback of a request observed by a fragment: case 7 shows the upload page's loading dialog. */
class FragmentStartAction(private val fragment: UploadFileFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> fragment.showLoadingDialog()
        }
    }
}
