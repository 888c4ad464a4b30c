/*
 * Abstract base adapter that keeps an optional disposable holder and draws device screen images
 * with Glide into ScreenImageView cells. showGlideImage stores the image bytes on the bean and
 * then draws them only if the view still belongs to that bean; showDownsampledImage later redraws
 * from those stored bytes. onImageLoaded and onImageError are empty hooks for subclasses.
 */
package com.ld.obdeza.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.base.rvadapter.viewholder.BaseViewHolder;
import com.ld.common.bean.PhoneRsp;
import com.ld.obdeza.view.ScreenImageView;

import app.rx.CompositeDisposableHolder;

public abstract class BaseDisposable<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseDisposable(int layoutResId) {
        super(layoutResId, null);
    }

    /**
     * May be null; clearDisposable disposes whatever it holds and then sets it to null, so a
     * second call does nothing more.
     */
    public CompositeDisposableHolder disposable;

    public final void clearDisposable() {
        if (this.disposable != null) {
            this.disposable.dispose();
        }
        this.disposable = null;
    }

    public void onImageLoaded(PhoneRsp.RecordsBean phoneBean) {
    }

    public void onImageError(PhoneRsp.RecordsBean phoneBean, Throwable th) {
    }

    public final void showGlideImage(byte[] imageBytes, PhoneRsp.RecordsBean phoneBean, ScreenImageView screenImageView, boolean highResImageCheck, int screenWidthClamped, int screenHeightActual, int screenCountCappedAt256) {
        // Stored before the position check, so even a skipped draw leaves the newest bytes on the
        // bean for showDownsampledImage.
        phoneBean.setBg(imageBytes);
        // Only draw when the view still shows the item this image belongs to
        Object tag = screenImageView.getTag(com.ld.obdeza.R.id.glide_key_id);
        // Recycled views: for example a view tagged 7 while the bean's position is 3, or a view
        // with no Integer tag, is left untouched.
        if (!(tag instanceof Integer) || ((Integer) tag).intValue() != phoneBean.getPosition()) {
            return;
        }
        Context context = getContext();
        // The same drawable serves as placeholder and error image in both branches.
        int errorRes = com.ld.common.R.drawable.bg_phone_error;
        // The high-resolution path draws without a crossfade; the other path fades in over
        // 500 ms.
        if (highResImageCheck) {
            // Corner radius and target size come straight from the caller; skipMemoryCache(false)
            // keeps the memory cache in use.
            Glide.with(context).asBitmap().load(imageBytes)
                    .transform(new RoundedCorners(screenCountCappedAt256))
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .placeholder(errorRes)
                    .error(errorRes)
                    .override(screenWidthClamped, screenHeightActual)
                    .into(screenImageView);
            return;
        }
        Glide.with(context).asBitmap().load(imageBytes)
                .transform(new RoundedCorners(screenCountCappedAt256))
                .skipMemoryCache(false)
                .placeholder(errorRes)
                .error(errorRes)
                .transition(BitmapTransitionOptions.withCrossFade(500))
                .override(screenWidthClamped, screenHeightActual)
                .into(screenImageView);
    }

    /**
     * Reloads the cached bytes in bean.bg as ARGB_8888, keeping the current drawable as the
     * placeholder so the view does not blank out while the new frame decodes. The corners are
     * rounded by cornerRadius px (the card's radius, or 5 dp).
     */
    public final void showDownsampledImage(PhoneRsp.RecordsBean phoneBean, ScreenImageView screenImageView, int cornerRadius) {
        byte[] imageBytes = phoneBean.getBg();
        Glide.with(getContext())
                .load(imageBytes)
                .apply(new RequestOptions()
                        .set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
                        .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888))
                .transform(new RoundedCorners(Math.max(cornerRadius, 1)))
                .skipMemoryCache(false)
                .placeholder(screenImageView.getDrawable())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(com.ld.common.R.drawable.bg_phone_error)
                .into(screenImageView);
    }
}
