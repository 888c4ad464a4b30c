/*
 * ImageSpan that aligns to the bottom (0 is ALIGN_BOTTOM) and passes the source string to
 * ImageSpan.
 */
package com.qiyukf;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class ImageSpanWithSource extends ImageSpan {

    public ImageSpanWithSource(Drawable drawable, String source) {
        super(drawable, source, 0);
    }

    /**
     * Separate from ImageSpan's own source; stays null until setSourceText is called.
     */
    private String source;

    public void setSourceText(String source) {
        this.source = source;
    }

    public String getSourceText() {
        return source;
    }
}
