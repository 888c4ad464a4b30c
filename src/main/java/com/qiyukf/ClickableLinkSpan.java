/*
 * Clickable text span that, on click, passes its context and target string to the listener given
 * through setListener, and does nothing when no listener is set. It draws in the paint's link
 * colour with the underline turned off.
 */
package com.qiyukf;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ClickableLinkSpan extends ClickableSpan {
    private Context context;
    private String target;
    private LinkClickListener listener;

    public ClickableLinkSpan(Context ctx, String target) {
        this.context = ctx;
        this.target = target;
    }

    public void setListener(LinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // Reads the field once into a local so the null check and the call use the same listener.
        LinkClickListener listener = this.listener;
        if (listener != null) {
            listener.openUrl(context, target);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
