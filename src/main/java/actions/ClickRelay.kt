package actions

import android.text.TextUtils
import android.view.View
import ads.impl.TransferFileCallback
import app.bootstrap.ResourceStrings
import app.bootstrap.ToastUtils2
import app.caldevel.PreviewLambda
import app.device4.MediaFileHelper
import com.ld.common.R
import com.ld.obdeza.fragment.PushFilesFragment
import com.ld.obdeza.service.HWFactory

/**
 * Click listener that relays a view click to its page; [kind] 10 is the push button of
 * [PushFilesFragment].
 */
class ClickRelay(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            else -> (target as PushFilesFragment).run {
                // Pushes the current file to every selected device; a failed check leaves the list
                // untouched.
                val selected = mAdapter.selectedBeans
                val record = mViewModel.currentRecord
                if (selected.isEmpty()) {
                    ToastUtils2.show(ResourceStrings.getString(R.string.toast_choose_device3))
                    return
                }
                if (record == null) {
                    ToastUtils2.show(ResourceStrings.getString(R.string.upload_please_select_files))
                    return
                }
                if (TextUtils.isEmpty(record.path)) {
                    ToastUtils2.show(ResourceStrings.getString(R.string.upload_path_is_null))
                    return
                }
                // Type 1 installs an APK, types 2 and 3 only store the file; each device is marked
                // as pushing (status 2) and redrawn.
                for (bean in selected) {
                    bean.pushType = if (record.fileType == 1) 0 else 1
                    bean.pushStatus = 2
                    mAdapter.notifyItemChanged(bean.position)
                }
                // lastPage counts the pushes still in flight; onSdkChange counts it down.
                mViewModel.lastPage = selected.size
                PreviewLambda(this, 5).invoke()
                MediaFileHelper.rememberFileName(record.fileName.toString(), record.path.toString())
                for (bean in selected) {
                    val deviceId = bean.deviceId.toString()
                    // Each result is posted as a CloudTransferFileEvent, which the fragment's
                    // transfer observer turns into onSdkChange.
                    val callback = TransferFileCallback(deviceId, record.path, record)
                    when (record.fileType) {
                        1 -> HWFactory.pushAPK2Yuns(record.fileName, arrayListOf(deviceId), record.path, callback)
                        2, 3 -> HWFactory.pushFile2Yuns(record.fileName, arrayListOf(deviceId), record.path, callback)
                    }
                }
            }
        }
    }
}
