/*
 * Binds a paged (LoadMoreModule) list of MineFileRecord rows into item_cloud_disk. convert picks
 * the row layout by fileType: 1 is an app package, and 2 and 3 share a branch for pushed files,
 * with 2 loading a thumbnail. In each branch the action button's colours come from the branch and
 * its label from innerStatus and innerStatusCode. The caller sets showType, which switches every
 * row between delete mode (checkbox shown, button hidden) and normal mode. convert reads showType
 * only while binding, so rows already bound change only after a rebind. getCheckedRecords then
 * collects the rows whose isCheck flag is set.
 */
package com.ld.obdeza.adapter

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.bootstrap.ResourceStrings
import app.device4.FileSizeFormatter
import app.imageloader.ImageConfigFactory
import com.ld.base.arch.base.android.BaseApplication
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.module.LoadMoreModule
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.bean.MineFileRecord
import com.ld.obdeza.R
import com.ld.obdeza.bean.CloudDiskShowType
import com.ruffian.library.widget.RTextView
import me.jessyan.autosize.utils.AutoSizeUtils
import icon.IconLoader

class CloudDiskAdapter : BaseQuickAdapter<MineFileRecord, BaseViewHolder>(R.layout.item_cloud_disk), LoadMoreModule {

    /**
     * Read on every bind; it must hold DELETE_CLOUD_DISK before rows are bound for checkboxes to
     * appear.
     */
    var showType = CloudDiskShowType.SHOW_CLOUD_DISK

    /**
     * Walks data in order and returns a new list of the items with isCheck true; it returns an
     * empty list when nothing is checked or data is empty.
     */
    fun getCheckedRecords(): ArrayList<MineFileRecord> {
        val list = arrayListOf<MineFileRecord>()
        for (item in data) {
            if (item.isCheck) {
                list.add(item)
            }
        }
        return list
    }

    /**
     * Views are recycled, so each branch below sets visibility, colours and text explicitly rather
     * than relying on layout defaults.
     */
    override fun convert(holder: BaseViewHolder, item: MineFileRecord) {
        val record = item
        val ivIcon: ImageView = holder.getView(R.id.icon)
        // A null size is treated as 0 so the formatter always receives a number.
        val size = record.size ?: 0L
        holder.setText(R.id.size, FileSizeFormatter.format(size))

        val btn = holder.getView<RTextView>(R.id.btn_control)
        val tvName = holder.getView<TextView>(R.id.name)
        // Any fileType other than 1, 2 or 3 matches no branch, so icon, name, button text and the
        // version, package and size views are not set here.
        when (record.fileType) {
            // App package: the version view shows the formatted size, then " | ", then
            // record.version, so the standalone size view is hidden.
            1 -> {
                IconLoader.load(BaseApplication.instance, record.icon, ivIcon)
                holder.setText(R.id.name, record.appName)
                holder.setText(R.id.version, "${FileSizeFormatter.format(size)} | ${record.version}")
                holder.setGone(R.id.size, true)
                holder.setText(R.id.package_name, record.packageName)
                holder.setGone(R.id.version, false)
                holder.setGone(R.id.package_name, false)

                // All three normal-state colours are set (color_FFCC00 background, color_000000
                // text, white border), so a holder last bound as a file row loses that row's
                // colours.
                val drawable = btn.helper
                drawable.setBackgroundColorNormal(
                        ContextCompat.getColor(
                                BaseApplication.instance,
                                com.ld.common.R.color.color_FFCC00
                        )
                )
                drawable.setTextColorNormal(
                        ContextCompat.getColor(
                                BaseApplication.instance,
                                com.ld.common.R.color.color_000000
                        )
                )
                drawable.setBorderColorNormal(
                        ContextCompat.getColor(
                                BaseApplication.instance,
                                R.color.white
                        )
                )

                // innerStatus 1 shows installing1. Status 2 shows upload_install when
                // innerStatusCode is 0 and install_failed for any other code. Every other status
                // shows install.
                val tvBtn = when (record.innerStatus) {
                    1 -> ResourceStrings.getString(com.ld.common.R.string.installing1)
                    2 -> {
                        if (record.innerStatusCode == 0) {
                            ResourceStrings.getString(com.ld.common.R.string.upload_install)
                        } else {
                            ResourceStrings.getString(com.ld.common.R.string.install_failed)
                        }
                    }
                    else -> {
                        ResourceStrings.getString(com.ld.common.R.string.install)
                    }
                }
                btn.text = tvBtn
            }
            // Types 2 and 3 share this branch; the name falls back to md5 when fileName is null.
            2, 3 -> {
                holder.setText(R.id.name, record.fileName ?: record.md5)

                // Only type 2 loads record.path as a thumbnail, with upload_picture as both
                // placeholder and error image; type 3 always shows the fixed upload_file icon.
                if (record.fileType == 2) {
                    ImageConfigFactory.create(
                            context
                    ).apply {
                        url = record.path
                        record.path?.contains("gif")
                        placeholder = R.mipmap.upload_picture
                        error = R.mipmap.upload_picture
                    }.into(ivIcon)
                } else {
                    ivIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                    BaseApplication.instance,
                                    R.mipmap.upload_file
                            )
                    )
                }

                // Reverses the app branch's scheme: white background, color_FF9900 text and
                // color_99FFCC00 border.
                val drawable = btn.helper

                drawable.setBackgroundColorNormal(
                        ContextCompat.getColor(
                                BaseApplication.instance,
                                R.color.white
                        )
                )
                drawable.setTextColorNormal(
                        ContextCompat.getColor(
                                BaseApplication.instance,
                                com.ld.common.R.color.color_FF9900
                        )
                )
                drawable.setBorderColorNormal(
                        ContextCompat.getColor(
                                BaseApplication.instance,
                                com.ld.common.R.color.color_99FFCC00
                        )
                )

                // Uses the same innerStatus mapping as the app branch with push strings: 1 gives
                // pushing; 2 gives push_succeed when the code is 0, else push_failed; anything
                // else gives upload_push.
                val tvBtn = when (record.innerStatus) {
                    1 -> ResourceStrings.getString(com.ld.common.R.string.pushing)
                    2 -> {
                        if (record.innerStatusCode == 0) {
                            ResourceStrings.getString(com.ld.common.R.string.push_succeed)
                        } else {
                            ResourceStrings.getString(com.ld.common.R.string.push_failed)
                        }
                    }
                    else -> ResourceStrings.getString(com.ld.common.R.string.upload_push)
                }
                btn.text = tvBtn
                // Hides the app-only version and package views and shows size again, undoing what
                // the app branch did to a recycled holder.
                holder.setGone(R.id.version, true)
                holder.setGone(R.id.package_name, true)
                holder.setGone(R.id.size, false)
            }
        }

        val cb = holder.getView<CheckBox>(R.id.cb_button)
        // In delete mode the checkbox mirrors record.isCheck on each bind; nothing here writes a
        // toggle back to isCheck.
        if (showType == CloudDiskShowType.DELETE_CLOUD_DISK) {
            holder.setGone(R.id.cb_button, false)
            holder.setGone(R.id.btn_control, true)
            cb.isChecked = record.isCheck
        } else {
            holder.setGone(R.id.cb_button, true)
            holder.setGone(R.id.btn_control, false)
            // The name width is fixed to 150dp only in normal mode and only when the parent is a
            // LinearLayout; delete mode leaves the width as it was.
            val layoutParams = tvName.layoutParams
            if (layoutParams is LinearLayout.LayoutParams) {
                layoutParams.width = AutoSizeUtils.dp2px(tvName.context, 150f)
                tvName.layoutParams = layoutParams
            }
        }
    }
}
