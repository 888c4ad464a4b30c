/*
 * Binds each banner card to a plain image view: bindData finds the image in the item layout and
 * loads the card's img into it. The optional placeholder is shown while loading and also used as
 * the fallback.
 */
package app.banner

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import app.holder.CommonViewHolder
import app.image.loadImage
import com.ld.base.R
import com.ld.comm.api.bean.global.CardRsp
import com.zhpan.bannerview.BaseBannerAdapter

/**
 * 普通的banner 适配器
 */
class BannerImageAdapter(@DrawableRes @JvmField val placeholderRes: Int? = null) : BaseBannerAdapter<CardRsp>() {

    override fun bindData(holder: CommonViewHolder, data: CardRsp) {
        val img = holder.getView<AppCompatImageView>(R.id.engine_comm_banner_img)
        data.img.loadImage(
            img!!,
            placeholderRes = placeholderRes,
            fallbackRes = placeholderRes,
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.engine_common_banner_item
    }
}
