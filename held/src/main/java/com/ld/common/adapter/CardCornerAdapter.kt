/*
 * Binds CardRsp entries into banner pages whose image view can round its corners by corner. Each
 * bind loads the card's img with Glide into a custom target. The loaded drawable is turned into a
 * bitmap by toBitmap and wrapped back into a BitmapDrawable by toDrawable before it is set on the
 * view. Any error thrown while binding is caught and printed, so that page keeps whatever it
 * showed before.
 */
package com.ld.common.adapter

import target.ImageTarget
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.ld.base.R
import com.ld.comm.api.bean.global.CardRsp
import com.ruffian.library.widget.RImageView
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import bannerutil.BannerPositionUtils

class CardCornerAdapter(@DrawableRes val placeholderRes: Int? = null, val corner: Int = 0) :
    BaseBannerAdapter<CardRsp>() {

    val cards: List<CardRsp>
        get() = mList

    fun getRealPosition(currentPos: Int): Int {
        return BannerPositionUtils.getRealPosition(currentPos, cards.size)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.engine_corner_banner_item
    }

    fun toDrawable(context: Context, bitmap: Bitmap): Drawable {
        return BitmapDrawable(context.resources, bitmap)
    }

    fun toBitmap(drawable: Drawable): Bitmap {

        // A BitmapDrawable's own bitmap is returned directly, and nothing is drawn.
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        // A drawable with no intrinsic size reports zero or less and gets a 1-pixel side, since
        // Bitmap.createBitmap rejects sizes below 1. For example, a color drawable becomes a 1x1
        // bitmap.
        var width = drawable.intrinsicWidth
        width = if (width > 0) width else 1
        var height = drawable.intrinsicHeight
        height = if (height > 0) height else 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Without these bounds the drawable would draw into its current bounds, which may be
        // empty.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    @SuppressLint("CheckResult")
    override fun bindData(
        holder: BaseViewHolder<CardRsp>,
        data: CardRsp,
        position: Int,
        pageSize: Int
    ) {
        try {
            val bannerImg = holder.findViewById<RImageView>(R.id.engine_corner_banner_img)
            bannerImg?.apply {
                // A corner of 0 or less leaves the view's own corner setting untouched.
                if (corner > 0) {
                    setCorner(corner)
                }
            }
            bannerImg.also {
                Glide.with(it.context).load(data.img).apply {
                    this
                        .let { rb ->
                            placeholderRes?.let {
                                rb.o00Oo0(it).OooOOOO(it)
                            } ?: rb
                        }
                    into(object : ImageTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            // The resource is rebuilt as a BitmapDrawable from toBitmap's result,
                            // and for a BitmapDrawable that reuses its bitmap.
                            it.setImageDrawable(toDrawable(it.context, toBitmap(resource)))
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            // A null placeholder leaves the current image in place when the load
                            // is cleared.
                            if (placeholder != null) {
                                it.setImageDrawable(placeholder)
                            }
                        }

                    })
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
