/*
 * Shows each string item as one banner page by loading it into an image view via GifLoadHelper,
 * with an optional drawable resource as the placeholder; getRealPosition maps pager positions onto
 * the item list.
 */
package me.kang.engine.banner

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.ld.base.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import imageloader.GifLoadHelper
import position.PositionUtils

open class CommonBannerAdapter(@JvmField @DrawableRes val placeholder: Int? = null) : BaseBannerAdapter<String>() {
    fun getItems(): List<String> {
        return mList
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.engine_common_banner_item
    }


    // Converts the pager position into an index within the item list.
    fun getRealPosition(curPosition: Int): Int {
        return PositionUtils.getRealPosition(curPosition, mList.size)
    }

    override fun bindData(holder: BaseViewHolder<String>, data: String, position: Int, pageSize: Int) {
        // The non-null assertion throws if the banner item layout lacks this image view.
        val imageView = holder.findViewById<AppCompatImageView>(R.id.engine_comm_banner_img)!!
        // The same placeholder, possibly null, fills both drawable arguments.
        GifLoadHelper.loadImage(data, imageView, placeholder, placeholder)
    }
}
