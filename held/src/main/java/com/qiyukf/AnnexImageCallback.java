/*
 * Receives the result of an asynchronous image load for one grid cell. On success the bitmap goes
 * into that cell's photo view only if the view still belongs to the same item. On failure the
 * error is only logged.
 */
package com.qiyukf;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.mediaselect.internal.entity.Item;

class AnnexImageCallback implements ImageLoaderListener {
    final MediaGridAdapter.ViewHolder holder;
    final Item  item;

    public AnnexImageCallback(MediaGridAdapter annexAdapter,MediaGridAdapter.ViewHolder holder1, Item item){
        this.holder = holder1;
        this.item = item;
    }

    @Override
    public void onLoadComplete(@NonNull final Bitmap bitmap) {
        try {
            // A view holder can be rebound to another item before a late load finishes, so the
            // bitmap is applied only while the view's tag still equals this item's URI string. A
            // null or non-String tag throws here and is logged by the catch below.
            if (((String) holder.photo.getTag()).equals(item.uri.toString())) {
                holder.photo.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            AbsUnicornLog.e("SelectAnnexAdapter", "SelectAnnexAdapter setBigPic is error", e);
        }
    }

    @Override
    public void onLoadFailed(Throwable e) {
        if (e != null) {
            AbsUnicornLog.e("SelectAnnexAdapter", "ImageEngineImpl loadImage is error", e);
        }
    }
}
