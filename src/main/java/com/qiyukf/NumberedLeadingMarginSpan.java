/*
 * Draws an ordered-list number such as "3. " in a paragraph's leading margin. The width is
 * measured once, with the paint given to the constructor. Every line reserves that margin, but the
 * number is drawn only on the line where the span starts.
 */
package com.qiyukf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;

public class NumberedLeadingMarginSpan implements LeadingMarginSpan {
    private final String prefix;
    private final int prefixWidth;

    public NumberedLeadingMarginSpan(TextPaint paint, int index) {
        // For example, index 3 gives the prefix "3. ".
        prefix = Integer.toString(index) + ". ";
        // The width is truncated to int and taken from the constructor's paint, while drawing uses
        // the paint passed in at draw time.
        prefixWidth = (int) paint.measureText(prefix);
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        // Wrapped lines reserve the margin without drawing, so their text lines up under the first
        // line's text; text that is not Spanned draws no number.
        if (text instanceof Spanned && ((Spanned) text).getSpanStart(this) == start) {
            c.drawText(prefix, x, baseline, p);
        }
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return prefixWidth;
    }
}
