/*
 * Turns item clicks, dialog dismissals, Rx emissions and a Google success callback into actions on
 * the screen held in target. In onItemClick, kind 3 toggles selection in the cloud disk list and
 * kind 4 forwards to HomeFragment. Any other kind drives the upload file picker. There, tapping a
 * file toggles its selection (at most 5 files), and tapping a folder opens it. The view model's
 * selectedFiles map, keyed by path, holds the picker's selection, and the title and bottom bar are
 * rebuilt from it after each change.
 */
package com.ld.smile.login.bridge

import android.view.View
import com.google.android.gms.tasks.OnSuccessListener
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.listener.OnItemClickListener
import com.ld.common.R
import com.ld.common.ui.SelectDialog
import com.ld.pay.ui.BuyDeviceActivity
import com.ld.obdeza.activity.NewYunGroupActivity
import com.ld.obdeza.fragment.CloudDiskFragment
import com.ld.obdeza.fragment.HomeFragment
import com.ld.obdeza.fragment.UploadFileFragment
import app.device4.FileSizeFormatter
import io.reactivex.functions.Consumer
import app.bootstrap.ToastUtils2

internal class TaggedClickListener(
    val target: Any,
    val kind: Int
) : OnSuccessListener<Any>, Consumer<Any>, SelectDialog.SelectDialogDismissListener, OnItemClickListener {
    /**
     * As with the other bridge listeners, the target must be a one-argument function. It and the
     * result go to GoogleManager.invokeOnCancel.
     */
    override fun onSuccess(result: Any) {
        @Suppress("UNCHECKED_CAST")
        GoogleManager.invokeOnCancel(target as (idToken: String?) -> Unit, result)
    }

    /**
     * The emitted value is ignored; any emission reloads the groups.
     */
    override fun accept(it: Any) {
        target.let { (target as NewYunGroupActivity).mViewModel.loadGroups() }
    }

    /**
     * Closing the select dialog closes the whole BuyDeviceActivity.
     */
    override fun dismiss() {
        target.let { (target as BuyDeviceActivity).finish() }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            3-> {
                val fragment = target as CloudDiskFragment
                val fragmentAdapter = fragment.adapter
                // The size check skips stale positions. Only the tapped row is redrawn after its
                // isCheck flips.
                if (fragmentAdapter.data.size > position) {
                    val item = fragmentAdapter.data[position]
                    item.isCheck = !item.isCheck
                    fragmentAdapter.notifyItemChanged(position)
                }
                // This runs even when the position was out of range, so the count is recomputed on
                // every tap.
                fragment.updateCheckCount()
                return
            }4-> {
                HomeFragment.onDeviceItemClick(target as HomeFragment, adapter, view, position)
                return
            }else -> {
                val fragment = target as UploadFileFragment
                if (fragment.getAdapter().data.size > position) {
                    val item = fragment.getAdapter().data[position]
                    // Files toggle selection, while directories navigate into themselves.
                    if (!item.isDirectory) {
                        // Unchecking removes the entry by path, so it needs no limit check.
                        if (item.isCheck) {
                            item.isCheck = false
                            fragment.mViewModel.selectedFiles.remove(
                                    item.path
                                )
                        } else {
                            val uploadFileNumber = 5
                            // With 5 files already selected, a sixth tap shows the toast with "5"
                            // filled in. It then returns before isCheck is set, so the item stays
                            // unchecked and its row is not redrawn.
                            if (fragment.mViewModel.selectedFiles.size >= uploadFileNumber) {
                                // 长度超过一定的时候弹窗提示
                                val toastString: String = fragment.getString(
                                    R.string.toast_limit_upload_file
                                )
                                val finalString = String.format(toastString, uploadFileNumber.toString())
                                ToastUtils2.showToast(finalString)
                                return
                            }
                            item.isCheck = true
                            // Keying by path means the same file cannot take two slots.
                            fragment.mViewModel.selectedFiles.put(
                                    item.path, item
                                )
                        }
                        fragment.getAdapter().notifyItemChanged(position)
                        // 刷新选择按钮的UI
                        val selectNumber = fragment.mViewModel.selectedFiles.size
                        var titleString = ""
                        // With zero selected, the title becomes empty text and the bottom line is
                        // hidden. One file uses the singular string. More use the plural,
                        // formatted with the count and the total size.
                        if (selectNumber > 0) {
                            val selectNumberString: String = if (selectNumber == 1) {
                                fragment.getString(
                                    R.string.upload_show_select_document
                                )
                            } else {
                                fragment.getString(
                                    R.string.upload_show_select_documents
                                )
                            }
                            // The total is the sum of all selected sizes, wherever they are. For
                            // example, files of 1000 and 2500 give 3500, which goes to
                            // FileSizeFormatter.format.
                            var fileSize: Long = 0
                            for (tmpItem in fragment.mViewModel.selectedFiles.values) {
                                fileSize += tmpItem.size
                            }
                            titleString =
                                String.format(selectNumberString, selectNumber, FileSizeFormatter.format(fileSize))
                        }
                        fragment.mBinding.tvUploadFile.text = titleString
                        fragment.mBinding.lineBottom.visibility =
                            if (selectNumber <= 0) View.GONE else View.VISIBLE
                    } else {
                        fragment.mBinding.path.text =
                            fragment.mViewModel.rootPath
                        // The tapped folder's path becomes the new root and is shown in the path
                        // label.
                        fragment.mViewModel.rootPath = item.path
                        fragment.mBinding.path.text =
                            fragment.mViewModel.rootPath

                        // 刷新子文件夹
                        fragment.getAdapter().data.clear()
                        fragment.showLottieHidePicture()
                        fragment.mViewModel.loadMoreSubFiles(fragment.mViewModel.rootPath)
                    }
                }
            }
        }
    }
}
