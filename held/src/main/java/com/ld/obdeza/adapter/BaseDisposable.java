package com.ld.obdeza.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.a0_2;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.base.rvadapter.viewholder.BaseViewHolder;
import com.ld.common.bean.PhoneRsp;
import com.ld.obdeza.view.ScreenImageView;

import app.imageoptions.BaseGlideOptions;
import app.imageoptions.GlideOptions;

import app.executor.TaskExecutors;

import app.transition.CrossFade;

import app.image.ImageLoadOptions;
import app.image.IconLoader;
import app.image.ImageTarget;

import app.rx.CompositeDisposableHolder;

/**
 * Base adapter for device rows whose screen images are loaded with Glide, plus an optional
 * disposable holder that is released through clearDisposable.
 */
public abstract class BaseDisposable<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseDisposable(int layoutResId) {
        super(layoutResId, null);
        // The options built here are never kept or used.
        GlideOptions defaultOptions = new GlideOptions().v(com.ld.common.R.drawable.bg_phone_error)
                .j(com.ld.common.R.drawable.bg_phone_error)
                .D(false).h()
                .g(DiskCacheStrategy.a);
    }

    public CompositeDisposableHolder disposable;

    public final void clearDisposable() {
        if (this.disposable != null) {
            this.disposable.dispose();
        }
        // Cleared even when it was already null, so calling this twice has no effect.
        this.disposable = null;
    }

    public void onImageLoaded(PhoneRsp.RecordsBean phoneBean) {
    }

    public void onImageError(PhoneRsp.RecordsBean phoneBean, Throwable th) {
    }

    /**
     * Caches the bytes on the bean before the tag check, so an image that arrives for a recycled
     * view is still kept for later display.
     */
    public final void showGlideImage(byte[] imageBytes, PhoneRsp.RecordsBean phoneBean, ScreenImageView screenImageView, boolean highResImageCheck, int screenWidthClamped, int screenHeightActual, int screenCountCappedAt256) {
        phoneBean.bg = imageBytes;
        // Only draw when the view still shows the item this image belongs to
        if (((Integer) screenImageView.getTag(com.ld.obdeza.R.id.glide_key_id)).intValue() == phoneBean.position) {
            Context context = getContext();
            ImageLoadOptions imageLoadOptions = IconLoader.defaultOptions;
            // The high-resolution path loads into a custom target on the default executor without
            // a crossfade. The other path uses a 500 ms crossfade.
            if (highResImageCheck) {
                a0_2 bitmapTransform = new a0_2(screenCountCappedAt256);

                BaseGlideOptions request = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.e(context).c().Z(imageBytes)
                        .K(bitmapTransform, new IconLoader.ScreenTransform())).D(false)).h();

                int errorRes = com.ld.common.R.drawable.bg_phone_error;

                RequestBuilder sizedRequest = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) request.v(errorRes)).j(errorRes))
                        .u(screenWidthClamped, screenHeightActual);
                sizedRequest.R(new ImageTarget(screenImageView), null, sizedRequest, TaskExecutors.DEFAULT);
                return;
            }
            a0_2 bitmapTransform = new a0_2(screenCountCappedAt256);

            BaseGlideOptions request = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.e(context).c().Z(imageBytes)
                    .K(bitmapTransform, new IconLoader.ScreenTransform())).D(false)).h();

            int errorRes = com.ld.common.R.drawable.bg_phone_error;

            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) request.v(errorRes)).j(errorRes))
                    .c0(CrossFade.create(500))).u(screenWidthClamped, screenHeightActual)).Q(screenImageView);
        }
    }

    /**
     * Reloads the cached bytes in bean.bg as ARGB_8888, keeping the current drawable as the
     * placeholder so the view does not blank out while the new frame decodes.
     */
    public final void showDownsampledImage(PhoneRsp.RecordsBean phoneBean, ScreenImageView screenImageView, int position) {
        ImageLoadOptions imageLoadOptions = IconLoader.defaultOptions;

        RequestManager requestManager = Glide.e(getContext());

        byte[] imageBytes = phoneBean.bg;

        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) requestManager
                .r((GlideOptions) new GlideOptions().B(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
                        .B(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888))
                .o(imageBytes).F(new IconLoader.ErrorListener(position))).D(false))
                .w(screenImageView.getDrawable())).g(DiskCacheStrategy.a))
                .j(com.ld.common.R.drawable.bg_phone_error))
                .Q(screenImageView);
    }
}
