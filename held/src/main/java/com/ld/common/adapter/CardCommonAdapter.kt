/*
 * Binds CardRsp entries into banner pages. Each page inflates the common banner item layout and
 * loads the card's img into its image view, passing placeholderRes to the loader when it is given.
 */
package com.ld.common.adapter

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.ld.base.R
import com.ld.comm.api.bean.global.CardRsp
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import imageload.GifLoadHelper
import bannerutil.BannerPositionUtils

class CardCommonAdapter(@DrawableRes val placeholderRes: Int? = null) :
    BaseBannerAdapter<CardRsp>() {

    val cards: List<CardRsp>
        get() = mList

    /**
     * Passes the current card count, so the position is resolved against the list as it stands
     * now.
     */
    fun getRealPosition(currentPos: Int): Int {
        return BannerPositionUtils.getRealPosition(currentPos, cards.size)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.engine_common_banner_item
    }


    override fun bindData(
        holder: BaseViewHolder<CardRsp>,
        data: CardRsp,
        position: Int,
        pageSize: Int
    ) {
        // The !! makes binding fail with a NullPointerException if the layout lacks this view.
        val bannerImg = holder.findViewById<AppCompatImageView>(R.id.engine_comm_banner_img)
        bannerImg!!.apply {
            GifLoadHelper.loadImage(data.img, this, placeholderRes, placeholderRes)
        }

    }


}
