/*
 * Binds each DicoveryHeaderIconBean to an item_head_discovery row. It loads the icon resource
 * through IconLoader's Glide options and sets the name. The "new" badge is hidden unless isNewType
 * is true, and the root RFrameLayout gets the bean's background drawable with rounded corners.
 */
package com.ld.help.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.help.R
import com.ld.help.bean.DicoveryHeaderIconBean
import com.ruffian.library.widget.RFrameLayout
import me.jessyan.autosize.utils.AutoSizeUtils
import image.IconLoader

class DiscoveryHeaderAdapter :
    BaseQuickAdapter<DicoveryHeaderIconBean, BaseViewHolder>(R.layout.item_head_discovery, null) {

    override fun convert(holder: BaseViewHolder              , item: DicoveryHeaderIconBean) {
        val iconIv = holder.getView<ImageView>(R.id.icon_iv)
        IconLoader.applyOptions(Glide.with(iconIv.context).load(item.iconResId)).into(iconIv)
        holder.setText(R.id.name_tv, item.name)
        holder.setGone(R.id.iv_is_new, !item.isNewType)
        var roundLayout: RFrameLayout = holder.getView(R.id.rl_root)
        // 8dp is converted to pixels through AutoSizeUtils so the rounding scales with the screen,
        // and the same value is applied to all four corners.
        val radius = AutoSizeUtils.dp2px(roundLayout.context, 8f).toFloat()
        roundLayout.helper.setBackgroundDrawableNormal(item.bgDrawable)
        roundLayout.helper.setCornerRadius(radius, radius, radius, radius)
    }
}
