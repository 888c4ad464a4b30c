/*
 * Binds each message record to an item_my_message row: time and text go straight into their views,
 * and an image is fetched with Glide only when the record carries an image URL.
 */
package com.ld.mine.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.base.rvadapter.viewholder.BaseViewHolder;
import com.ld.common.bean.MessageInfo;
import com.ld.mine.R$id;
import com.ld.mine.R$layout;

import app.util.ImageSaver;

import image.IconLoader;

public class MyMessageAdapter extends BaseQuickAdapter {

    public MyMessageAdapter() {
        super(R$layout.item_my_message, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object obj) {
        // Items arrive untyped from the base adapter, so anything other than a MessageInfo would
        // throw ClassCastException here.
        MessageInfo item = (MessageInfo) obj;
        helper.setText(R$id.time, item.createTime);
        helper.setText(R$id.content, item.msgContent);
        if (TextUtils.isEmpty(item.msgImgUrl)) {
            helper.setGoneWithOldVersion(R$id.img, false);
        } else {
            helper.setGoneWithOldVersion(R$id.img, true);
            ImageView iv = (ImageView) helper.getView(R$id.img);
            // The stored URL is normalized first, and the resulting Glide request is passed
            // through IconLoader.applyOptions before it targets the view.
            String url_final = ImageSaver.normalizeImageUrl(item.msgImgUrl);
            IconLoader.applyOptions(Glide.with(iv.getContext())
                    .load(url_final)).Q(iv);
        }
    }
}
