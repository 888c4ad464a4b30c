// Stand-in for the RWidgetHelper library (com.ruffian.library.widget), written for this project from its callers.
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;
import android.view.ViewOutlineProvider;

import org.xmlpull.v1.XmlPullParser;

/**
 * Background helper of the R* views: keeps the normal background colour (or a colour array drawn
 * as a top-to-bottom gradient), the per-state background drawables, the border and the corner
 * radii, and applies them to the view as a {@link StateListDrawable} of {@link GradientDrawable}s.
 * {@link #setShadowColor} casts the view's outline shadow in a colour.
 * The view's own background is left alone until one of the setters is called. The values start
 * from that background as the layout gives it (android:background): a colour, or a shape's fill,
 * corners and border (the setters then change a copy of the shape); any other drawable stays the
 * normal background. So a setter changes only what it sets.
 */
public class RBaseHelper {
    private static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    private static final int[] STATE_CHECKED = {android.R.attr.state_checked};
    private static final int[] STATE_NORMAL = {};
    private static final float DEFAULT_SHADOW_DP = 3f;
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /** A shape's stroke attributes, in ascending id order as obtainStyledAttributes wants them. */
    private static final int[] STROKE_ATTRS = {android.R.attr.width, android.R.attr.color};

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

    /** The layout's background shape, copied and changed by the setters; null when it gave none. */
    private GradientDrawable mLayoutShape;
    /** Whether the code set the fill (a colour or colours); until then a layout shape keeps its own. */
    private boolean mFillSet;
    /** Whether {@link #mBackgroundDrawableNormal} is the layout's drawable (a set colour replaces it). */
    private boolean mLayoutDrawable;

    public RBaseHelper(Context context, View view, AttributeSet attrs) {
        mContext = context;
        mView = view;
        takeLayoutBackground(view.getBackground(), attrs);
    }

    /** Starts the values from the background the layout gave the view. */
    private void takeLayoutBackground(Drawable background, AttributeSet attrs) {
        if (background instanceof ColorDrawable) {
            mBackgroundColorNormal = ((ColorDrawable) background).getColor();
        } else if (background instanceof GradientDrawable && background.getConstantState() != null
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            GradientDrawable shape = (GradientDrawable) background;
            mLayoutShape = shape;
            ColorStateList color = shape.getColor();
            if (color != null) {
                mBackgroundColorNormal = color.getDefaultColor();
            }
            float[] radii = shape.getCornerRadii();
            if (radii != null && radii.length == 8) {
                setRadii(radii[0], radii[2], radii[4], radii[6]);
            } else {
                float radius = shape.getCornerRadius();
                setRadii(radius, radius, radius, radius);
            }
            readLayoutStroke(attrs);
        } else if (background != null) {
            mBackgroundDrawableNormal = background;
            mLayoutDrawable = true;
        }
    }

    /** The border of the layout's shape, read from its XML (a drawn shape does not tell it). */
    private void readLayoutStroke(AttributeSet attrs) {
        int id = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID_NS, "background", 0);
        if (id == 0) {
            return;
        }
        try (XmlResourceParser parser = mContext.getResources().getXml(id)) {
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG && "stroke".equals(parser.getName())) {
                    TypedArray a = mContext.obtainStyledAttributes(Xml.asAttributeSet(parser), STROKE_ATTRS);
                    mBorderWidthNormal = a.getDimensionPixelSize(0, 0);
                    mBorderColorNormal = a.getColor(1, Color.TRANSPARENT);
                    a.recycle();
                    return;
                }
            }
        } catch (Exception e) {
            // not an XML shape (a theme attribute, a picture): the shape has no border to take
        }
    }

    // ---- background colours ----

    public int getBackgroundColorNormal() {
        return mBackgroundColorNormal;
    }

    public void setBackgroundColorNormal(int color) {
        mBackgroundColorNormal = color;
        takeFill();
        applyBackground();
    }

    /** Colours drawn as a gradient; null goes back to the plain normal colour. */
    public void setBackgroundColorNormalArray(int[] colors) {
        mBackgroundColorNormalArray = colors;
        if (colors != null) {
            takeFill();
        }
        applyBackground();
    }

    /** A fill set by the code replaces the layout's fill and the layout's own drawable. */
    private void takeFill() {
        mFillSet = true;
        if (mLayoutDrawable) {
            mBackgroundDrawableNormal = null;
            mLayoutDrawable = false;
        }
    }

    // ---- background drawables per state ----

    public void setBackgroundDrawableNormal(Drawable drawable) {
        mBackgroundDrawableNormal = drawable;
        mLayoutDrawable = false;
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
        setRadii(topLeft, topRight, bottomRight, bottomLeft);
        applyBackground();
    }

    private void setRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        mCornerRadiusTopLeft = topLeft;
        mCornerRadiusTopRight = topRight;
        mCornerRadiusBottomRight = bottomRight;
        mCornerRadiusBottomLeft = bottomLeft;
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

    /**
     * The shape for the normal state (a copy of the layout's shape, else a rectangle): gradient
     * array, else plain colour (a layout shape keeps its fill until one is set), with border and
     * corners.
     */
    private GradientDrawable buildNormalShape() {
        GradientDrawable shape = mLayoutShape != null
                ? (GradientDrawable) mLayoutShape.getConstantState().newDrawable().mutate()
                : new GradientDrawable();
        int[] colors = mBackgroundColorNormalArray;
        if (colors != null && colors.length >= 2) {
            shape.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            shape.setColors(colors);
        } else if (colors != null && colors.length == 1) {
            shape.setColor(colors[0]);
        } else if (mLayoutShape == null || mFillSet) {
            shape.setColor(mBackgroundColorNormal);
        }
        shape.setCornerRadii(radii());
        if (mBorderWidthNormal > 0) {
            shape.setStroke(mBorderWidthNormal, mBorderColorNormal);
        } else if (mLayoutShape != null) {
            shape.setStroke(0, Color.TRANSPARENT);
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
