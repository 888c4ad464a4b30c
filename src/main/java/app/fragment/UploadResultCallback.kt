package app.fragment

import app.log.ServiceLocator
import com.ld.common.bean.MineFileRecord
import com.ld.obdeza.fragment.CloudDiskFragment

/**
 * Runs just before a cloud-disk file is pushed to the device: the push service has already marked
 * the file in progress, so its row is redrawn to show that. [UploadResultObserver] handles the end.
 */
class UploadResultCallback(
    private val mineFileBean: MineFileRecord,
    private val fragment: CloudDiskFragment,
    private val mPosition: Int
) : () -> Unit {
    override fun invoke() {
        fragment.adapter.notifyItemChanged(mPosition)
        ServiceLocator.logWithTag(null, "${mineFileBean.fileName}开始上传")
    }
}
