// Stand-in for the RWidgetHelper library (com.ruffian.library.widget), written for this project from its callers.
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Background helper of the R* views: keeps the normal background colour (or a colour array drawn
 * as a top-to-bottom gradient), the per-state background drawables, the border and the corner
 * radii, and applies them to the view as a {@link StateListDrawable} of {@link GradientDrawable}s.
 * {@link #setShadowColor} casts the view's outline shadow in a colour.
 * The view's own background is left alone until one of the setters is called.
 */
public class RBaseHelper {
    private static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    private static final int[] STATE_CHECKED = {android.R.attr.state_checked};
    private static final int[] STATE_NORMAL = {};
    private static final float DEFAULT_SHADOW_DP = 3f;

    protected final Context mContext;
    protected final View mView;

    private int mBackgroundColorNormal = Color.TRANSPARENT;
    private int[] mBackgroundColorNormalArray;
    private Drawable mBackgroundDrawableNormal;
    private Drawable mBackgroundDrawablePressed;
    private Drawable mBackgroundDrawableChecked;

    private int mBorderColorNormal = Color.TRANSPARENT;
    private int mBorderWidthNormal;

    private float mCornerRadiusTopLeft;
    private float mCornerRadiusTopRight;
    private float mCornerRadiusBottomRight;
    private float mCornerRadiusBottomLeft;

    public RBaseHelper(Context context, View view, AttributeSet attrs) {
        mContext = context;
        mView = view;
    }

    // ---- background colours ----

    public int getBackgroundColorNormal() {
        return mBackgroundColorNormal;
    }

    public void setBackgroundColorNormal(int color) {
        mBackgroundColorNormal = color;
        applyBackground();
    }

    /** Colours drawn as a gradient; null goes back to the plain normal colour. */
    public void setBackgroundColorNormalArray(int[] colors) {
        mBackgroundColorNormalArray = colors;
        applyBackground();
    }

    // ---- background drawables per state ----

    public void setBackgroundDrawableNormal(Drawable drawable) {
        mBackgroundDrawableNormal = drawable;
        applyBackground();
    }

    public void setBackgroundDrawablePressed(Drawable drawable) {
        mBackgroundDrawablePressed = drawable;
        applyBackground();
    }

    public void setBackgroundDrawableChecked(Drawable drawable) {
        mBackgroundDrawableChecked = drawable;
        applyBackground();
    }

    // ---- border ----

    public int getBorderColorNormal() {
        return mBorderColorNormal;
    }

    public void setBorderColorNormal(int color) {
        mBorderColorNormal = color;
        applyBackground();
    }

    public int getBorderWidthNormal() {
        return mBorderWidthNormal;
    }

    public void setBorderWidthNormal(int width) {
        mBorderWidthNormal = Math.max(0, width);
        applyBackground();
    }

    // ---- shadow ----

    /**
     * Shadow colour around the view's outline (the background's rounded shape). A fully
     * transparent colour removes the shadow; any other gives the view a small elevation
     * ({@link #DEFAULT_SHADOW_DP} dp) when it has none. The colour is applied on API 28+.
     */
    public void setShadowColor(int color) {
        mView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mView.setOutlineAmbientShadowColor(color);
            mView.setOutlineSpotShadowColor(color);
        }
        if (Color.alpha(color) == 0) {
            mView.setElevation(0f);
        } else if (mView.getElevation() == 0f) {
            mView.setElevation(DEFAULT_SHADOW_DP * mContext.getResources().getDisplayMetrics().density);
        }
    }

    // ---- corners ----

    public void setCornerRadius(float radius) {
        setCornerRadius(radius, radius, radius, radius);
    }

    public void setCornerRadius(int radius) {
        setCornerRadius((float) radius);
    }

    /** Radii in clockwise order: top-left, top-right, bottom-right, bottom-left. */
    public void setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        mCornerRadiusTopLeft = topLeft;
        mCornerRadiusTopRight = topRight;
        mCornerRadiusBottomRight = bottomRight;
        mCornerRadiusBottomLeft = bottomLeft;
        applyBackground();
    }

    public void setCornerRadiusTopLeft(float radius) {
        mCornerRadiusTopLeft = radius;
        applyBackground();
    }

    public void setCornerRadiusTopLeft(int radius) {
        setCornerRadiusTopLeft((float) radius);
    }

    public void setCornerRadiusTopRight(float radius) {
        mCornerRadiusTopRight = radius;
        applyBackground();
    }

    public void setCornerRadiusTopRight(int radius) {
        setCornerRadiusTopRight((float) radius);
    }

    public void setCornerRadiusBottomLeft(float radius) {
        mCornerRadiusBottomLeft = radius;
        applyBackground();
    }

    public void setCornerRadiusBottomRight(float radius) {
        mCornerRadiusBottomRight = radius;
        applyBackground();
    }

    // ---- drawing ----

    private float[] radii() {
        return new float[]{
                mCornerRadiusTopLeft, mCornerRadiusTopLeft,
                mCornerRadiusTopRight, mCornerRadiusTopRight,
                mCornerRadiusBottomRight, mCornerRadiusBottomRight,
                mCornerRadiusBottomLeft, mCornerRadiusBottomLeft};
    }

    /** The shape for the normal state: gradient array, else plain colour, with border and corners. */
    private GradientDrawable buildNormalShape() {
        GradientDrawable shape = new GradientDrawable();
        int[] colors = mBackgroundColorNormalArray;
        if (colors != null && colors.length >= 2) {
            shape.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            shape.setColors(colors);
        } else if (colors != null && colors.length == 1) {
            shape.setColor(colors[0]);
        } else {
            shape.setColor(mBackgroundColorNormal);
        }
        shape.setCornerRadii(radii());
        if (mBorderWidthNormal > 0) {
            shape.setStroke(mBorderWidthNormal, mBorderColorNormal);
        }
        return shape;
    }

    /** A drawable set for a state, with the border drawn over it when one is set. */
    private Drawable withBorder(Drawable drawable) {
        if (mBorderWidthNormal <= 0) {
            return drawable;
        }
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.TRANSPARENT);
        border.setCornerRadii(radii());
        border.setStroke(mBorderWidthNormal, mBorderColorNormal);
        return new LayerDrawable(new Drawable[]{drawable, border});
    }

    /** A separate copy when the same drawable is already used for another state. */
    private static Drawable distinct(Drawable drawable, Drawable... used) {
        for (Drawable other : used) {
            if (other == drawable) {
                Drawable.ConstantState state = drawable.getConstantState();
                return state != null ? state.newDrawable().mutate() : drawable;
            }
        }
        return drawable;
    }

    /** Rebuilds the background from the current values and sets it on the view. */
    protected void applyBackground() {
        Drawable normal = mBackgroundDrawableNormal != null
                ? withBorder(mBackgroundDrawableNormal)
                : buildNormalShape();
        if (mBackgroundDrawablePressed == null && mBackgroundDrawableChecked == null) {
            mView.setBackground(normal);
            return;
        }
        StateListDrawable states = new StateListDrawable();
        if (mBackgroundDrawablePressed != null) {
            states.addState(STATE_PRESSED, distinct(mBackgroundDrawablePressed, mBackgroundDrawableNormal));
        }
        if (mBackgroundDrawableChecked != null) {
            states.addState(STATE_CHECKED, distinct(mBackgroundDrawableChecked, mBackgroundDrawableNormal,
                    mBackgroundDrawablePressed));
        }
        states.addState(STATE_NORMAL, normal);
        mView.setBackground(states);
    }
}
