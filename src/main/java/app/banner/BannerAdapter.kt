/*
 * Binds banner cards to rounded image views. bindData finds the image, applies the corner radius
 * when positive, then has Glide load the card's img as a bitmap into an RImageViewTarget. The
 * optional placeholder is shown while loading and on error.
 */
package app.banner

import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ld.base.R
import com.ld.comm.api.bean.global.CardRsp
import com.ruffian.library.widget.RImageView
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * 带角度的banner 适配器
 */
class BannerAdapter(@JvmField val cornerRadius: Int = 0, @DrawableRes @JvmField val placeholderRes: Int? = null) : BaseBannerAdapter<CardRsp>() {

    override fun bindData(holder: BaseViewHolder<CardRsp>, data: CardRsp, position: Int, pageSize: Int) {
        // Any exception thrown while binding is printed and swallowed, so that page stays unbound
        // instead of crashing the banner.
        runCatching {
            val img: RImageView = holder.findViewById(R.id.engine_corner_banner_img) ?: return
            // A radius of zero or less keeps whatever corner the layout already gives the view.
            if (cornerRadius > 0) {
                img.setCorner(cornerRadius)
            }
            val glideHelper = Glide.with(img.context).asBitmap().load(data.img).apply(RequestOptions())
            placeholderRes?.let {
                glideHelper.placeholder(it).error(it)
            }

            glideHelper.into(RImageViewTarget(img))
        }.onFailure {
            it.printStackTrace()
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.engine_corner_banner_item
    }
}
