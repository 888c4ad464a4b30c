/*
 * A clickable link span that, when tapped, passes its label, URL and a message serial taken from
 * the tapped view's tag to an attached handler. It can also recolor the link text from the UI
 * config.
 */
package com.qiyukf;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class LinkClickableSpan extends ClickableSpan {

    private Context context;

    private ContextActionHandler listener;

    private String url;

    private String label;

    private int color;

    public LinkClickableSpan(Context context, String label, String url) {
        this.context = context;
        this.label = label;
        this.url = url;
        // The color is read only when a config is available; otherwise it keeps its default of 0.
        if(UIConfigManager.getInstance().isConfigAvailable()) {
            color = Color.parseColor(UIConfigManager.getInstance().getConfig().getLinkStyle().getColor());
        }
    }

    public void setListener(ContextActionHandler listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // If no listener has been set, a tap does nothing.
        if (listener != null) {
            Object tag = widget.getTag();
            // The serial stays 0 unless the view's tag is a Long.
            long messageSerial = 0L;
            if (tag instanceof Long) {
                messageSerial = (long) tag;
            }

            listener.openFile(context, label, url, messageSerial);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // The configured color replaces the default link color only when custom styling is
        // enabled.
        if (UIConfigManager.getInstance().isCustomStyleEnabled()) {
            ds.setColor(color);
        }
    }
}
