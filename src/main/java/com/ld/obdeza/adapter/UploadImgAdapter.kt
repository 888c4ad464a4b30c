/*
 * Binds each UploadFileInfo to an item view by loading its local file path through Glide with
 * IconLoader's options. It also shows the item's isCheck flag as an overlay and a selected or
 * unselected check icon. getCheckedItems later reads that same flag from the adapter data.
 */
package com.ld.obdeza.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.bean.UploadFileInfo
import com.ld.obdeza.R
import icon.IconLoader
import java.io.File
import com.ld.common.R as CommonR

class UploadImgAdapter : BaseQuickAdapter<UploadFileInfo, BaseViewHolder>(R.layout.item_upload_img, null) {

    override fun convert(holder: BaseViewHolder, item: UploadFileInfo) {
        val imgView = holder.getView<ImageView>(R.id.img)
        val photoFile = File(item.path)
        IconLoader.applyOptions(Glide.with(imgView.context).load(photoFile)).into(imgView)
        val viewChoose = holder.getView<View>(R.id.view)
        val checkImg = holder.getView<ImageView>(R.id.check)
        // Both branches set the overlay and the icon, because a recycled holder keeps whatever
        // state the previous item left on it.
        if (item.isCheck) {
            viewChoose.visibility = View.VISIBLE
            checkImg.setImageResource(CommonR.drawable.radio_rectangle_sel)
        } else {
            viewChoose.visibility = View.GONE
            checkImg.setImageResource(CommonR.drawable.radio_rectangle_nor)
        }
    }

    /**
     * Returns a new list in adapter order, and it is empty when no item is checked.
     */
    fun getCheckedItems(): ArrayList<UploadFileInfo> {
        return arrayListOf<UploadFileInfo>().apply {
            this@UploadImgAdapter.data.forEach {
                if (it.isCheck) {
                    add(it)
                }
            }
        }
    }
}
