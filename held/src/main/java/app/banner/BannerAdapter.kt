package app.banner

import androidx.annotation.DrawableRes
import app.holder.CommonViewHolder
import app.imagerequest.ImageRequestOptions
import com.bumptech.glide.Glide
import com.ld.base.R
import com.ld.comm.api.bean.global.CardRsp
import com.ruffian.library.widget.RImageView
import com.zhpan.bannerview.BaseBannerAdapter

/**
 * 带角度的banner 适配器
 */
class BannerAdapter(@JvmField val cornerRadius: Int = 0, @DrawableRes @JvmField val placeholderRes: Int? = null) : BaseBannerAdapter<CardRsp>() {

    override fun bindData(holder: CommonViewHolder, data: CardRsp) {
        // Any exception here is printed, and the item keeps whatever it showed before. The return
        // below exits bindData when the view is missing.
        runCatching {
            val img: RImageView = holder.getView(R.id.engine_corner_banner_img) ?: return
            // A radius of zero or less leaves the corners as the layout defines them.
            if (cornerRadius > 0) {
                img.setCorner(cornerRadius)
            }
            val glideHelper = Glide.with(img.context).asBitmap().load(data.img).apply(ImageRequestOptions().defaults())
            // One resource serves as both placeholder and error image. When it is null, neither is
            // set.
            placeholderRes?.let {
                glideHelper.placeholder(it).error(it)
            }

            glideHelper.into(RImageViewTarget(img))
        }.onFailure {
            it.printStackTrace()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.engine_corner_banner_item
    }
}
