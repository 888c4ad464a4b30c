/*
 * Shows a one-line label row made of three child TextViews in a horizontal LinearLayout, left to
 * right: an optional prefix, the main text and an optional secondary text. The constructors first
 * build the children with hard-coded defaults in initView. initAttrs then overrides those defaults
 * from XML attributes through the same public setters that callers use later. The prefix and
 * secondary views stay GONE until they get non-empty text. Gaps are stored as the left margins of
 * the main and secondary views rather than in fields, so the gap getters read them back from
 * layout params.
 */
package com.ld.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ld.common.R;

public class PrefixLabelView extends LinearLayout {

    /**
     * Colors are ARGB ints. The sizes below are in sp, and the gaps and offset are in dp; each is
     * converted to pixels where it is used.
     */
    private static final int DEFAULT_PREFIX_TEXT_COLOR = 0xffff0000;
    private static final float DEFAULT_PREFIX_TEXT_SIZE = 14f;
    /**
     * Cast to int before conversion, so only whole dp values take effect. -1 dp moves the prefix
     * up, e.g. by 3 px at density 3.
     */
    private static final float DEFAULT_PREFIX_OFFSET_Y_DP = -1f;
    private static final int DEFAULT_PREFIX_TEXT_GAP = 2;
    private static final int DEFAULT_TEXT_COLOR = 0xff333333;
    private static final float DEFAULT_TEXT_SIZE = 14f;
    private static final String DEFAULT_PREFIX_TEXT = "*";
    private static final float DEFAULT_SUB_TEXT_SIZE = 12f;
    private static final int DEFAULT_SUB_TEXT_COLOR = 0xff999999;
    private static final String DEFAULT_FONT_FAMILY = "sans-serif";
    private static final int DEFAULT_TEXT_SUB_GAP = 6;

    /**
     * Pixel gap that setPrefixText writes into the main text's left margin each time it shows the
     * prefix; 2 dp gives 6 px at density 3.
     */
    private int mDefaultPrefixTextGap;
    /**
     * Pixel margin given to the secondary view when it is added; 6 dp gives 18 px at density 3.
     */
    private int mDefaultTextSubGap;
    /**
     * Last vertical translation applied to the prefix, in pixels, kept so getPrefixOffsetY can
     * report it.
     */
    private float mPrefixOffsetY;


    /**
     * Multiplies by the display density and truncates toward zero, so 2 dp at density 2.625 gives
     * 5 px (5.25 truncated).
     */
    private int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Uses the scaled density, so the user's font scale applies; the result stays a float because
     * text sizes are set in fractional pixels.
     */
    private float sp2px(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * Pushes each styleable attribute through its public setter and falls back to the same
     * defaults initView used. With no attributes it returns early and the initView defaults stand.
     * Text values are applied only when non-empty, so an absent prefix or secondary text leaves
     * that view hidden.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) return;
        try {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PrefixLabelView);

            String lvdPrefixText = array.getString(R.styleable.PrefixLabelView_lvdPrefixText);
            if (!TextUtils.isEmpty(lvdPrefixText)) setPrefixText(lvdPrefixText);
            setPrefixTextColor(array.getColor(R.styleable.PrefixLabelView_lvdPrefixTextColor,
                    DEFAULT_PREFIX_TEXT_COLOR));
            // getDimension returns pixels, which is why the size setters take pixel units. The
            // default is converted from sp so that it matches what initView already set.
            setPrefixTextSize(array.getDimension(R.styleable.PrefixLabelView_lvdPrefixTextSize,
                    sp2px(context, DEFAULT_PREFIX_TEXT_SIZE)));
            setPrefixBold(array.getBoolean(R.styleable.PrefixLabelView_lvdPrefixBold, false));
            String lvdPrefixFontFamily = array.getString(R.styleable.PrefixLabelView_lvdPrefixFontFamily);
            if (!TextUtils.isEmpty(lvdPrefixFontFamily)) setPrefixFontFamily(lvdPrefixFontFamily);

            String lvdText = array.getString(R.styleable.PrefixLabelView_lvdText);
            if (!TextUtils.isEmpty(lvdText)) setText(lvdText);
            setTextColor(array.getColor(R.styleable.PrefixLabelView_lvdTextColor, DEFAULT_TEXT_COLOR));
            setTextSize(array.getDimension(R.styleable.PrefixLabelView_lvdTextSize,
                    sp2px(context, DEFAULT_TEXT_SIZE)));
            setTextBold(array.getBoolean(R.styleable.PrefixLabelView_lvdTextBold, false));
            String lvdTextFontFamily = array.getString(R.styleable.PrefixLabelView_lvdTextFontFamily);
            if (!TextUtils.isEmpty(lvdTextFontFamily)) setTextFontFamily(lvdTextFontFamily);

            String lvdSubText = array.getString(R.styleable.PrefixLabelView_lvdSubText);
            if (!TextUtils.isEmpty(lvdSubText)) setSubText(lvdSubText);
            setSubTextColor(array.getColor(R.styleable.PrefixLabelView_lvdSubTextColor,
                    DEFAULT_SUB_TEXT_COLOR));
            setSubTextSize(array.getDimension(R.styleable.PrefixLabelView_lvdSubTextSize,
                    sp2px(context, DEFAULT_SUB_TEXT_SIZE)));
            setSubBold(array.getBoolean(R.styleable.PrefixLabelView_lvdSubBold, false));
            String lvdSubFontFamily = array.getString(R.styleable.PrefixLabelView_lvdSubFontFamily);
            if (!TextUtils.isEmpty(lvdSubFontFamily)) setSubFontFamily(lvdSubFontFamily);

            setPrefixOffsetY(array.getDimension(R.styleable.PrefixLabelView_lvdPrefixOffsetY,
                    dp2px(context, (int) DEFAULT_PREFIX_OFFSET_Y_DP)));
            // Must follow setPrefixText, which resets the main text's margin to the default gap,
            // so an explicit gap wins. With no prefix text and no gap attribute, the margin stays
            // 0.
            if (!TextUtils.isEmpty(lvdPrefixText) || array.hasValue(R.styleable.PrefixLabelView_lvdPrefixTextGap))
                setPrefixTextGap(array.getDimensionPixelSize(R.styleable.PrefixLabelView_lvdPrefixTextGap,
                        dp2px(context, DEFAULT_PREFIX_TEXT_GAP)));
            setTextSubGap(array.getDimensionPixelSize(R.styleable.PrefixLabelView_lvdTextSubGap,
                    dp2px(context, DEFAULT_TEXT_SUB_GAP)));

            // Positions the children within the row; center vertical is also the initView default.
            setLvdGravity(array.getInt(R.styleable.PrefixLabelView_lvdGravity, Gravity.CENTER_VERTICAL));

            array.recycle();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Child views created in initView. The setters dereference them, which is why the constructor
     * calls initView before initAttrs.
     */
    private TextView mTextView;
    private TextView mPrefixTextView;
    private TextView mSubTextView;

    /**
     * The order of addView calls fixes the left-to-right order: prefix, main text, secondary.
     * Layout params are created here, so the margin-based gap setters later find non-null params.
     */
    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        mDefaultPrefixTextGap = dp2px(getContext(), DEFAULT_PREFIX_TEXT_GAP);
        mDefaultTextSubGap = dp2px(getContext(), DEFAULT_TEXT_SUB_GAP);
        mPrefixOffsetY = dp2px(getContext(), (int) DEFAULT_PREFIX_OFFSET_Y_DP);

        mPrefixTextView = new TextView(context);
        mTextView = new TextView(context);
        mSubTextView = new TextView(context);

        mPrefixTextView.setTextColor(DEFAULT_PREFIX_TEXT_COLOR);
        mPrefixTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_PREFIX_TEXT_SIZE);
        mPrefixTextView.setTypeface(Typeface.create(DEFAULT_FONT_FAMILY, Typeface.NORMAL));
        // Hidden until setPrefixText gets non-empty text. GONE also removes the view from width
        // measurement.
        mPrefixTextView.setVisibility(GONE);
        // Translation moves only the drawn text, not its layout slot, so the offset never changes
        // the row's size.
        mPrefixTextView.setTranslationY(mPrefixOffsetY);

        mTextView.setTextColor(DEFAULT_TEXT_COLOR);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE);
        mTextView.setTypeface(Typeface.create(DEFAULT_FONT_FAMILY, Typeface.NORMAL));

        mSubTextView.setTextColor(DEFAULT_SUB_TEXT_COLOR);
        mSubTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_SUB_TEXT_SIZE);
        mSubTextView.setTypeface(Typeface.create(DEFAULT_FONT_FAMILY, Typeface.NORMAL));
        mSubTextView.setVisibility(GONE);

        LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(mPrefixTextView, lp1);

        LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // No margin yet: the prefix-to-text gap is added only once a prefix is shown.
        addView(mTextView, lp2);

        LayoutParams lp3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The gap is set here while the view is still GONE, so it takes effect as soon as
        // setSubText shows the view.
        lp3.leftMargin = mDefaultTextSubGap;
        addView(mSubTextView, lp3);
    }


    public PrefixLabelView(Context context) {
        this(context, null);
    }

    public PrefixLabelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run first, because initAttrs calls setters that use the child views.
     */
    public PrefixLabelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initAttrs(context, attrs);
    }

    public String getPrefixFontFamily() {
        return DEFAULT_FONT_FAMILY;
    }

    public float getPrefixOffsetY() {
        return mPrefixOffsetY;
    }

    public String getPrefixText() {
        return mPrefixTextView.getText().toString();
    }

    public int getPrefixTextColor() {
        return mPrefixTextView.getCurrentTextColor();
    }

    /**
     * Reads the gap back from the main text's left margin and falls back to 0 if that view has no
     * layout params.
     */
    public int getPrefixTextGap() {
        LayoutParams lp = (LayoutParams) mTextView.getLayoutParams();
        if (lp != null) {
            return lp.leftMargin;
        }
        return 0;
    }

    public float getPrefixTextSize() {
        return mPrefixTextView.getTextSize();
    }

    public String getSubFontFamily() {
        return DEFAULT_FONT_FAMILY;
    }

    public String getSubText() {
        return mSubTextView.getText().toString();
    }

    public int getSubTextColor() {
        return mSubTextView.getCurrentTextColor();
    }

    public float getSubTextSize() {
        return mSubTextView.getTextSize();
    }

    public String getText() {
        return mTextView.getText().toString();
    }

    public int getTextColor() {
        return mTextView.getCurrentTextColor();
    }

    public String getTextFontFamily() {
        return DEFAULT_FONT_FAMILY;
    }

    public float getTextSize() {
        return mTextView.getTextSize();
    }

    /**
     * Same margin-based lookup as getPrefixTextGap, but on the secondary view.
     */
    public int getTextSubGap() {
        LayoutParams lp = (LayoutParams) mSubTextView.getLayoutParams();
        if (lp != null) return lp.leftMargin;
        return 0;
    }

    /**
     * Bold is taken only from the Typeface style; a null typeface counts as not bold.
     */
    public boolean isPrefixBold() {
        return mPrefixTextView.getTypeface() != null && mPrefixTextView.getTypeface().isBold();
    }

    public boolean isSubBold() {
        return mSubTextView.getTypeface() != null && mSubTextView.getTypeface().isBold();
    }

    public boolean isTextBold() {
        return mTextView.getTypeface() != null && mTextView.getTypeface().isBold();
    }

    public void setLvdGravity(int gravity) {
        setGravity(gravity);
    }

    /**
     * Typeface.create keeps the current family and replaces the whole style, so clearing bold also
     * drops any italic.
     */
    public void setPrefixBold(boolean bold) {
        Typeface typeface = mPrefixTextView.getTypeface();
        mPrefixTextView.setTypeface(Typeface.create(typeface, bold ? Typeface.BOLD : Typeface.NORMAL));
    }

    /**
     * Keeps the current style while switching family, so bold set earlier survives a family
     * change. With no typeface, the style falls back to normal.
     */
    public void setPrefixFontFamily(String prefixFontFamily) {
        Typeface typeface = mPrefixTextView.getTypeface();
        int style = Typeface.NORMAL;
        if (typeface != null) style = typeface.getStyle();
        mPrefixTextView.setTypeface(Typeface.create(prefixFontFamily, style));
    }

    /**
     * Takes pixels, unlike the dp default; -3f moves the prefix three pixels up.
     */
    public void setPrefixOffsetY(float offsetYPx) {
        mPrefixOffsetY = offsetYPx;
        mPrefixTextView.setTranslationY(offsetYPx);
    }

    /**
     * Showing the prefix resets the main text's margin to the default gap and discards any custom
     * gap, so call setPrefixTextGap after this. Null or empty text hides the prefix and removes
     * the gap, so the main text starts at the left edge.
     */
    public void setPrefixText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mPrefixTextView.setVisibility(VISIBLE);
            mPrefixTextView.setText(text);
            LayoutParams lp = (LayoutParams) mTextView.getLayoutParams();
            if (lp != null) {
                lp.leftMargin = mDefaultPrefixTextGap;
                // Setting the params again makes the layout pick up the changed margin.
                mTextView.setLayoutParams(lp);
            }
        } else {
            mPrefixTextView.setVisibility(GONE);
            LayoutParams lp = (LayoutParams) mTextView.getLayoutParams();
            if (lp != null) {
                lp.leftMargin = 0;
                mTextView.setLayoutParams(lp);
            }
        }
    }

    public void setPrefixTextColor(int color) {
        mPrefixTextView.setTextColor(color);
    }

    /**
     * Pixel gap stored as the main text's left margin. It stays in place even while the prefix is
     * hidden, until setPrefixText runs again.
     */
    public void setPrefixTextGap(int prefixTextGap) {
        LayoutParams lp = (LayoutParams) mTextView.getLayoutParams();
        if (lp != null) {
            lp.leftMargin = prefixTextGap;
            mTextView.setLayoutParams(lp);
        }
    }

    /**
     * Takes pixels, not sp; getPrefixTextSize returns the same unit.
     */
    public void setPrefixTextSize(float prefixTextSize) {
        mPrefixTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefixTextSize);
    }

    public void setSubBold(boolean bold) {
        Typeface typeface = mSubTextView.getTypeface();
        mSubTextView.setTypeface(Typeface.create(typeface, bold ? Typeface.BOLD : Typeface.NORMAL));
    }

    public void setSubFontFamily(String subFontFamily) {
        Typeface typeface = mSubTextView.getTypeface();
        int style = Typeface.NORMAL;
        if (typeface != null) style = typeface.getStyle();
        mSubTextView.setTypeface(Typeface.create(subFontFamily, style));
    }

    /**
     * Null or empty hides the secondary view but leaves its old text in place, so getSubText still
     * returns that text.
     */
    public void setSubText(String subText) {
        if (TextUtils.isEmpty(subText)) {
            mSubTextView.setVisibility(GONE);
        } else {
            mSubTextView.setVisibility(VISIBLE);
            mSubTextView.setText(subText);
        }
    }

    public void setSubTextColor(int color) {
        mSubTextView.setTextColor(color);
    }

    public void setSubTextSize(float subTextSize) {
        mSubTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTextSize);
    }

    /**
     * Unlike the prefix and secondary text, the main text stays visible even when null or empty.
     */
    public void setText(String text) {
        mTextView.setText(text);
    }

    public void setTextBold(boolean bold) {
        Typeface typeface = mTextView.getTypeface();
        mTextView.setTypeface(Typeface.create(typeface, bold ? Typeface.BOLD : Typeface.NORMAL));
    }

    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }

    public void setTextFontFamily(String textFontFamily) {
        Typeface typeface = mTextView.getTypeface();
        int style = Typeface.NORMAL;
        if (typeface != null) style = typeface.getStyle();
        mTextView.setTypeface(Typeface.create(textFontFamily, style));
    }

    /**
     * Pixel units, matching the getDimension values passed in from initAttrs.
     */
    public void setTextSize(float textSize) {
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Pixel gap stored as the secondary view's left margin; it counts only while that view is
     * visible.
     */
    public void setTextSubGap(int textSubGap) {
        LayoutParams lp = (LayoutParams) mSubTextView.getLayoutParams();
        if (lp != null) {
            lp.leftMargin = textSubGap;
            mSubTextView.setLayoutParams(lp);
        }
    }
}
