/*
 * Applies one upload event to a single file record. The event code is stored as innerStatusCode
 * first, so the logs report this event's result, with code 0 logged as success. For file types 1,
 * 2 and 3, innerStatus becomes 2 and the row at mPosition is redrawn. Any other file type keeps
 * its innerStatus and row. In every case the upload view is enabled again and the loading popup,
 * if present, is dismissed.
 */
package app.fragment

import android.view.View
import androidx.lifecycle.Observer
import app.log.CloudTransferFileEvent
import app.log.ServiceLocator
import app.util.AppLogger
import com.ld.common.bean.MineFileRecord
import com.ld.obdeza.fragment.CloudDiskFragment

/**
 * 文件上传结果观察器
 * 上传完成后更新 innerStatus，通知列表刷新，关闭loading提示
 */
class UploadResultObserver(
    private val mineFileBean: MineFileRecord,
    private val fragment: CloudDiskFragment,
    private val mPosition: Int,
    private val tv_upload: View
) : Observer<CloudTransferFileEvent> {

    override fun onChanged(uploadEvent: CloudTransferFileEvent) {
        val code = uploadEvent.code
        mineFileBean.innerStatusCode = code.toInt()
        AppLogger.log("uploadFileWithSelfDevice code $code, fileType ${mineFileBean.fileType}")

        when (mineFileBean.fileType) {
            1 -> {
                mineFileBean.innerStatus = 2
                fragment.adapter.notifyItemChanged(mPosition)
                ServiceLocator.logWithTag(null, "${mineFileBean.fileName}上传完成, 结果:${mineFileBean.innerStatusCode == 0}")
            }

            2, 3 -> {
                mineFileBean.innerStatus = 2
                fragment.adapter.notifyItemChanged(mPosition)
                ServiceLocator.logWithTag(null, "${mineFileBean.fileName}上传完成, 结果:${mineFileBean.innerStatusCode == 0}")
            }
        }

        tv_upload.isEnabled = true
        fragment.loadingPopup?.smartDismiss()
    }
}
