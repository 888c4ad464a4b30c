// Stand-in for the RWidgetHelper library (com.ruffian.library.widget), written for this project from its callers.
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Helper of the R* text views: everything {@link RBaseHelper} draws, plus state text colours
 * (normal / pressed / checked, as a {@link ColorStateList}) and icons placed as compound drawables
 * (left / top / right / bottom, with optional sizes). With {@code mDrawableWithText} set (the project sets
 * it by reflection) the icons are drawn right next to the text instead of at the view's edges.
 */
public class RTextViewHelper extends RBaseHelper {
    private static final int LEFT = 0;
    private static final int TOP = 1;
    private static final int RIGHT = 2;
    private static final int BOTTOM = 3;

    private final TextView mTextView;

    private Integer mTextColorNormal;
    private Integer mTextColorPressed;
    private Integer mTextColorChecked;

    /** Icons by direction (left, top, right, bottom); null until an icon setter is first called. */
    private Drawable[] mIcons;
    private final int[] mIconWidths = new int[4];
    private final int[] mIconHeights = new int[4];

    /** Draw the icons beside the text (centred together) rather than at the view's edges. */
    private boolean mDrawableWithText = false;

    public RTextViewHelper(Context context, TextView view, AttributeSet attrs) {
        super(context, view, attrs);
        mTextView = view;
    }

    // ---- text colours ----

    public void setTextColorNormal(int color) {
        mTextColorNormal = color;
        applyTextColor();
    }

    public void setTextColorPressed(int color) {
        mTextColorPressed = color;
        applyTextColor();
    }

    public void setTextColorChecked(int color) {
        mTextColorChecked = color;
        applyTextColor();
    }

    private void applyTextColor() {
        int normal = mTextColorNormal != null ? mTextColorNormal : mTextView.getCurrentTextColor();
        int pressed = mTextColorPressed != null ? mTextColorPressed : normal;
        int checked = mTextColorChecked != null ? mTextColorChecked : normal;
        ColorStateList colors = new ColorStateList(
                new int[][]{
                        {android.R.attr.state_pressed},
                        {android.R.attr.state_checked},
                        {}},
                new int[]{pressed, checked, normal});
        mTextView.setTextColor(colors);
    }

    // ---- icons ----

    /** Icon in the default direction (left). */
    public void setIconNormal(Drawable icon) {
        setIcon(LEFT, icon);
    }

    public void setIconNormalLeft(Drawable icon) {
        setIcon(LEFT, icon);
    }

    public void setIconNormalTop(Drawable icon) {
        setIcon(TOP, icon);
    }

    public void setIconNormalRight(Drawable icon) {
        setIcon(RIGHT, icon);
    }

    public void setIconNormalBottom(Drawable icon) {
        setIcon(BOTTOM, icon);
    }

    public void setIconSizeLeft(int width, int height) {
        setIconSize(LEFT, width, height);
    }

    public void setIconSizeRight(int width, int height) {
        setIconSize(RIGHT, width, height);
    }

    private void ensureIcons() {
        if (mIcons == null) {
            // Start from what the view already shows, so directions the helper is not told
            // about keep their drawables.
            Drawable[] current = mTextView.getCompoundDrawables();
            mIcons = new Drawable[]{current[0], current[1], current[2], current[3]};
        }
    }

    private void setIcon(int direction, Drawable icon) {
        ensureIcons();
        mIcons[direction] = icon;
        applyIcons();
    }

    private void setIconSize(int direction, int width, int height) {
        ensureIcons();
        mIconWidths[direction] = width;
        mIconHeights[direction] = height;
        applyIcons();
    }

    private void applyIcons() {
        for (int i = 0; i < 4; i++) {
            Drawable icon = mIcons[i];
            if (icon == null) continue;
            int w = mIconWidths[i] > 0 ? mIconWidths[i] : icon.getIntrinsicWidth();
            int h = mIconHeights[i] > 0 ? mIconHeights[i] : icon.getIntrinsicHeight();
            icon.setBounds(0, 0, Math.max(w, 0), Math.max(h, 0));
        }
        mTextView.setCompoundDrawables(mIcons[LEFT], mIcons[TOP], mIcons[RIGHT], mIcons[BOTTOM]);
        drawIconWithText();
    }

    /**
     * Places the icons for the current text: beside the text when {@code mDrawableWithText} is set,
     * at the view's edges otherwise. The R* text views also call this before every draw, so the
     * placement follows text and size changes.
     */
    public void drawIconWithText() {
        if (mIcons == null) return;
        Layout layout = mTextView.getLayout();
        boolean beside = mDrawableWithText && layout != null && mTextView.getWidth() > 0;
        int textLeft = 0;
        int textRight = 0;
        int textTop = 0;
        if (beside) {
            float minLeft = Float.MAX_VALUE;
            float maxRight = 0f;
            for (int i = 0; i < layout.getLineCount(); i++) {
                minLeft = Math.min(minLeft, layout.getLineLeft(i));
                maxRight = Math.max(maxRight, layout.getLineRight(i));
            }
            if (layout.getLineCount() == 0) minLeft = 0f;
            textLeft = mTextView.getCompoundPaddingLeft() + (int) minLeft;
            textRight = mTextView.getCompoundPaddingLeft() + (int) Math.ceil(maxRight);
            textTop = mTextView.getTotalPaddingTop();
        }
        int gap = mTextView.getCompoundDrawablePadding();
        for (int i = 0; i < 4; i++) {
            Drawable icon = mIcons[i];
            if (icon == null) continue;
            int w = icon.getBounds().width();
            int h = icon.getBounds().height();
            int dx = 0;
            int dy = 0;
            if (beside) {
                if (i == LEFT) {
                    // TextView draws it at paddingLeft; move it to just before the text.
                    dx = Math.max(0, textLeft - gap - w - mTextView.getPaddingLeft());
                } else if (i == RIGHT) {
                    // TextView draws it at width - paddingRight - w; move it to just after the text.
                    int edge = mTextView.getWidth() - mTextView.getPaddingRight() - w;
                    dx = Math.min(0, textRight + gap - edge);
                } else if (i == TOP) {
                    dy = Math.max(0, textTop - gap - h - mTextView.getPaddingTop());
                }
            }
            Drawable.Callback callback = icon.getCallback();
            if (icon.getBounds().left != dx || icon.getBounds().top != dy) {
                icon.setBounds(dx, dy, dx + w, dy + h);
                if (callback == null) mTextView.invalidate();
            }
        }
    }
}
