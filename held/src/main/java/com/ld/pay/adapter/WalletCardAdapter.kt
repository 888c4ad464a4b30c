/*
 * Shows wallet card images in a banner. Each CardRsp's img URL is loaded into the item's image
 * view. Banner page positions can be mapped back to indices in the card list.
 */
package com.ld.pay.adapter

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.ld.comm.api.bean.global.CardRsp
import com.ld.pay.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import me.jessyan.autosize.utils.AutoSizeUtils
import imageloader.GifLoadHelper
import bannerutils.BannerPositionUtils

/**
 * placeholderRes stays null unless given, and it is then passed through to the image loader as
 * null.
 */
class WalletCardAdapter(@DrawableRes private val placeholderRes: Int? = null) :
    BaseBannerAdapter<CardRsp>() {
    /**
     * Returns the adapter's own backing list, not a copy, so callers see later updates.
     */
    fun list(): List<CardRsp> = mList

    override fun getLayoutId(viewType: Int) = R.layout.wallet_banner_item

    override fun bindData(holder: BaseViewHolder<CardRsp>, data: CardRsp, position: Int, pageSize: Int) {
        val imageView = holder.findViewById<AppCompatImageView>(com.ld.base.R.id.engine_comm_banner_img)
        // Passes placeholderRes in both drawable slots, and a 10dp size converted to pixels for
        // this screen.
        GifLoadHelper.loadUrl(data.img, imageView, placeholderRes, placeholderRes, AutoSizeUtils.dp2px(imageView.context, 10f))
    }

    /**
     * 获取真实的position
     */
    fun getRealPosition(currentPos: Int) = BannerPositionUtils.getRealPosition(currentPos, mList.size)
}
