/*
 * Draws rows for files being transmitted, each with an icon, texts and a progress button. The
 * layout depends on the file type: APK rows show version and package details, FILE rows show a
 * fixed icon, and PICTURE rows load the image from the item's path. A full bind also stores the
 * row's layout position on the item. A partial bind carrying progressPayload redraws only the
 * progress button, reading progress from data at the holder's binding position.
 */
package com.ld.obdeza.adapter

import android.text.TextUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.device4.FileSizeFormatter
import icon.IconLoader
import app.imageloader.ImageConfigFactory
import app.util.AppLogger
import com.ld.base.arch.base.android.BaseApplication
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.bean.UploadFileInfo
import com.ld.common.bean.UploadFileType
import com.ld.common.ui.view.DownloadProgressButton
import com.ld.obdeza.R

class TransmitFileAdapter : BaseQuickAdapter<UploadFileInfo, BaseViewHolder>(R.layout.item_transmit_upload, null) {
    /**
     * Each call logs the item's path before binding.
     */
    override fun convert(holder: BaseViewHolder, item: UploadFileInfo) {
        AppLogger.log("TransmitFileAdapter:" + item.path)
        holder.setText(R.id.name, item.name)
            .setText(R.id.size, item.ssize)
        // The item records where it is drawn, so other code can find its row later without
        // searching the list.
        item.position = holder.layoutPosition
        val icon = holder.getView<ImageView>(R.id.icon)
        // For APK files, the version line, when present, joins the formatted size and version and
        // hides the plain size; otherwise the plain size is shown.
        if (item.uploadFileType == UploadFileType.APK) {
            IconLoader.load(context, item.iconPath, icon)
            holder.setGone(R.id.name, false)
            if (!TextUtils.isEmpty(item.version)) {
                holder.setText(R.id.version, FileSizeFormatter.format(item.size) + " | " + item.version)
                    .setGone(R.id.version, false)
                    .setGone(R.id.size, true)
            } else {
                holder.setGone(R.id.version, true)
                    .setGone(R.id.size, false)
            }
            if (!TextUtils.isEmpty(item.packageName)) {
                holder.setText(R.id.package_name, item.packageName)
                    .setGone(R.id.package_name, false)
            } else
                holder.setGone(R.id.package_name, true)
        } else {
            // The later setGone(size, false) wins, so non-APK rows end with the size shown and the
            // version and package name hidden.
            holder.setGone(R.id.version, true)
            holder.setGone(R.id.size, true)
            holder.setGone(R.id.package_name, true)
            holder.setGone(R.id.name, false)
            holder.setGone(R.id.size, false)
            if (item.uploadFileType == UploadFileType.FILE) {
                icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.mipmap.upload_file
                    )
                )
            } else if (item.uploadFileType == UploadFileType.PICTURE) {
                // The !! throws if the application instance is still null when a picture row is
                // bound.
                ImageConfigFactory.create(BaseApplication.Companion.instance!!)
                    .apply {
                        url = item.path
                        item.path?.let {
                            if (it.contains("gif")) {
                            }
                        }
                        // The same picture drawable serves as both the placeholder and the error
                        // image.
                        placeholder = R.mipmap.upload_picture
                        error = R.mipmap.upload_picture
                        into(icon)
                    }
            }
        }
        val progress = holder.getView<DownloadProgressButton>(R.id.progress)
        progress.setState(2)
        progress.setProgress(item.downLoadingProgress)
    }
    val progressPayload = "update_downloading_progress"
    /**
     * Payloads other than progressPayload, and an empty payload list, are passed on to the base
     * implementation. Only the progress payload refreshes the button here, without re-running the
     * full convert.
     */
    override fun convert(holder: BaseViewHolder, item: UploadFileInfo, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (payloads.isNotEmpty()) {
            payloads.forEach { payload ->
                if (!TextUtils.isEmpty(payload.toString()) && payload == progressPayload) {
                    val progress = holder.getView<DownloadProgressButton>(R.id.progress)
                    progress.setState(2)
                    // Progress is read from data at the holder's current binding position rather
                    // than from item.
                    progress.setProgress(data[holder.bindingAdapterPosition].downLoadingProgress)
                } else {
                    super.convert(holder, item, payloads)
                }
            }
        } else {
            super.convert(holder, item, payloads)
        }
    }
}
