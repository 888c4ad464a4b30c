/*
 * Lists folder contents from a file-upload view model, with paging through LoadMoreModule.
 * Directories show a folder icon and no checkbox. Files show a checkbox whose state is read on
 * each bind from the view model's selectedFiles, keyed by path, so the adapter holds no selection
 * of its own.
 */
package com.ld.obdeza.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import app.devicelist.FileUploadViewModel
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.module.LoadMoreModule
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.bean.UploadFileInfo
import com.ld.obdeza.R

class UploadFileAdapter(private val uploadFileViewModel: FileUploadViewModel) :
    BaseQuickAdapter<UploadFileInfo, BaseViewHolder>(R.layout.item_yun_file, null), LoadMoreModule {

    override fun convert(
        holder: BaseViewHolder,
        item: UploadFileInfo
    ) {
        val icon = holder.getView<ImageView>(R.id.file_icon)
        val co = holder.getView<CheckBox>(R.id.cb_button)
        // The checkbox is always hidden for directories, so only files can show a checked state.
        if (item.isDirectory) {
            co.visibility = View.GONE
            icon.setImageResource(R.drawable.ic_yun_files)
        } else {
            icon.setImageResource(R.drawable.ic_yun_file)
            co.visibility = View.VISIBLE
            // The checkbox state is reset on every bind, so a recycled checkbox shows this file's
            // state and not a previous row's.
            co.isChecked = uploadFileViewModel.selectedFiles.containsKey(item.path)
        }
        holder.setText(R.id.fileName, item.fileName)

    }

}
