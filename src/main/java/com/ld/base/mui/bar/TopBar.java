/*
 * Shows a top bar as a RelativeLayout with a chain of views on the left, a chain on the right, an
 * optional centered view, and a vertical title and subtitle container that is made the first time
 * setTitle or setSubTitle is called. The constructor reads the styled attributes into fields once,
 * and each child view made later copies its styling from those fields. Side views are chained to
 * each other by id and are also kept in two lists. onMeasure adds up the visible widths in those
 * lists to size the title container. onLayout then places the container either centered or just
 * after the left views, depending on the horizontal bits of mTitleGravity.
 */
package com.ld.base.mui.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.ld.base.R;
import com.ld.base.mui.customui.alphaview.MUIAlphaImageButton;
import com.ld.base.mui.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * TopBar 用于在界面顶部展示一个素雅风格的标题栏，支持展示返回按钮、标题文字
 */
public class TopBar extends RelativeLayout {

    /**
     * Marks a side that has no views yet, so the next view added to that side aligns to the parent
     * edge instead of to a sibling.
     */
    private static final int DEFAULT_VIEW_ID = -1;
    /**
     * Height in dp, converted to pixels once in initVar and used whenever the parent does not give
     * an exact height.
     */
    private static final int DEFAULT_TITLE_BAR_HEIGHT = 44;

    /**
     * 顶部栏默认左侧返回按钮的样式
     */
    private int mLeftBackDrawableRes;

    /**
     * Horizontal paddings in pixels for the default back button and right image button, 15 dp and
     * 10 dp by default; when both are zero or less, those buttons keep their own padding.
     */
    private int mLeftPadding;
    private int mRightPadding;

    /**
     * 顶部栏左侧最后一个 View 的 id
     */
    private int mLeftLastViewId;
    /**
     * 顶部栏右侧最后一个 View 的 id
     */
    private int mRightLastViewId;

    /**
     * 顶部栏中间可以用来展示标题的容器
     */
    private LinearLayout mTitleContainerView;
    /**
     * 顶部栏上显示主标题的 View
     */
    private TextView mTitleView;
    /**
     * 顶部栏上显示副标题的 View
     */
    private TextView mSubTitleView;
    /**
     * 顶部栏上主标题的字体粗细
     */
    private Typeface mTitleTypeface;

    /**
     * Bold typeface when topbar_subtitle_bold is set, otherwise null, which leaves the TextView's
     * default typeface.
     */
    private Typeface mSubTitleTypeface;
    /**
     * 顶部栏文本按钮的字体粗细
     */
    private Typeface mTopBarTextBtnTypeface;

    /**
     * 顶部栏上的标题字号
     */
    private float mTitleTextSize;
    /**
     * 顶部栏上的标题颜色
     */
    private int mTitleTextColor;
    /**
     * 顶部栏上的副标题字号
     */
    private float mSubTitleTextSize;
    /**
     * 顶部栏上的副标题颜色
     */
    private int mSubTitleTextColor;

    /**
     * Truncation used for title and subtitle; null when the attribute is outside 1 to 3, so no
     * ellipsis is drawn.
     */
    private TextUtils.TruncateAt mEllipsize;

    /**
     * 顶部栏显示标题区域的水平方向的 padding
     */
    private int mTitleContainerPaddingHor;
    /**
     * 顶部栏左右两侧的文本按钮的水平方向 padding
     */
    private int mTopBarTextBtnPaddingHor;
    /**
     * 标题栏左右两侧文本按钮的文字颜色
     */
    private int mTopBarTextBtnTextColor;
    /**
     * Whole-pixel size from getDimensionPixelSize, applied with COMPLEX_UNIT_PX.
     */
    private float mTopBarTextBtnTextSize;

    /**
     * 对齐方式的具体内容，包括上下和左右
     */
    private int mTitleGravity;

    /**
     * 顶部栏左侧的 View 列表
     */
    private List<View> mLeftViewList;
    /**
     * 顶部栏右侧的 View 列表
     */
    private List<View> mRightViewList;
    /**
     * 中心View
     */
    private View mCenterView;

    /**
     * Bar height in pixels, used by onMeasure when the height spec is not EXACTLY and returned by
     * getTopBarHeight.
     */
    private int mHeight;

    public TopBar(Context context) {
        this(context, null, 0);
    }

    public TopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initVar must run before any add or set call because it creates the side lists; init loads
     * the styling that lazily created child views copy.
     */
    public TopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVar();
        init(context, attrs, defStyleAttr);
    }

    /**
     * Creates the subtitle on first use, styled from the fields read in init, and appends it to
     * the title container; later calls return the same view. Views are appended in order, so
     * calling setSubTitle before setTitle puts the subtitle above the title.
     */
    private TextView ensureSubTitleView() {
        if (null == mSubTitleView) {
            mSubTitleView = new TextView(getContext());
            mSubTitleView.setGravity(Gravity.CENTER);
            mSubTitleView.setSingleLine(true);
            mSubTitleView.setTypeface(mSubTitleTypeface);
            mSubTitleView.setEllipsize(mEllipsize);
            mSubTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mSubTitleTextSize);
            mSubTitleView.setTextColor(mSubTitleTextColor);
            LinearLayout.LayoutParams layoutParams = generateTitleViewAndSubTitleViewLp();
            LinearLayout lpTitleContainerView = makeSureTitleContainerView();
            lpTitleContainerView.addView(getSubTitleView(), layoutParams);
        }
        return getSubTitleView();
    }

    /**
     * Created lazily in the same way as the subtitle and appended to the container, so a title
     * made after an existing subtitle, for example after removeCenterViewAndTitleView, sits below
     * it.
     */
    private TextView ensureTitleView() {
        if (null == mTitleView) {
            mTitleView = new TextView(getContext());
            mTitleView.setGravity(Gravity.CENTER);
            mTitleView.setSingleLine(true);
            mTitleView.setEllipsize(mEllipsize);
            mTitleView.setTypeface(mTitleTypeface);
            mTitleView.setTextColor(mTitleTextColor);
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mTitleTextSize);

            LinearLayout.LayoutParams layoutParams = generateTitleViewAndSubTitleViewLp();
            LinearLayout lpTitleContainerView = makeSureTitleContainerView();
            lpTitleContainerView.addView(getTitleView(), layoutParams);
        }

        return getTitleView();
    }

    private RelativeLayout.LayoutParams generateTitleContainerViewLp() {
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Reads the current mTitleGravity, so views created after setTitleGravity already get the new
     * gravity; views created earlier are updated by setTitleGravity itself.
     */
    private LinearLayout.LayoutParams generateTitleViewAndSubTitleViewLp() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = this.mTitleGravity;
        return layoutParams;
    }

    private MUIAlphaImageButton generateTopBarImageButton(int resId) {
        return generateTopBarImageButton(resId, 0, 0);
    }

    /**
     * Clearing the background and both kinds of minimum size stops the theme's Button defaults
     * from widening or padding a short label; only the horizontal padding from the attribute
     * remains.
     */
    private Button generateTopBarTextButton(String title) {
        Button button = new Button(getContext());
        button.setBackgroundResource(0);
        button.setMinWidth(0);
        button.setMinHeight(0);
        button.setMinimumWidth(0);
        button.setMinimumHeight(0);
        button.setAllCaps(false);
        button.setTypeface(this.mTopBarTextBtnTypeface);
        button.setPadding(this.mTopBarTextBtnPaddingHor, 0, this.mTopBarTextBtnPaddingHor, 0);
        button.setTextColor(this.mTopBarTextBtnTextColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTopBarTextBtnTextSize);
        button.setGravity(Gravity.CENTER);
        button.setText(title);
        return button;
    }

    /**
     * Full bar height makes the strips above and below the text tappable as well.
     */
    private RelativeLayout.LayoutParams generateTopBarTextButtonLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(CENTER_VERTICAL);
        return layoutParams;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopBar, defStyleAttr, 0);
        this.mLeftBackDrawableRes = typedArray.getResourceId(R.styleable.TopBar_topbar_left_back_drawable_id, R.drawable.ic_topbar_left_back);
        this.mLeftPadding = typedArray.getDimensionPixelSize(R.styleable.TopBar_topbar_left_padding, DensityUtils.dp2px(context, 15));
        this.mRightPadding = typedArray.getDimensionPixelSize(R.styleable.TopBar_topbar_right_padding, DensityUtils.dp2px(context, 10));
        // The default Gravity.CENTER includes the center-horizontal bits, so a bar without this
        // attribute centers the title container in onMeasure and onLayout.
        this.mTitleGravity = typedArray.getInt(R.styleable.TopBar_topbar_title_gravity, Gravity.CENTER);
        // The defaults 18 and 12 are dp, converted to pixels here, as they are applied below with
        // COMPLEX_UNIT_PX.
        this.mTitleTextSize = typedArray.getDimension(R.styleable.TopBar_topbar_title_text_size, DensityUtils.dp2px(context, 18));
        boolean boldTitle = typedArray.getBoolean(R.styleable.TopBar_topbar_title_bold, false);
        this.mTitleTypeface = boldTitle ? Typeface.DEFAULT_BOLD : null;
        this.mTitleTextColor = typedArray.getColor(R.styleable.TopBar_topbar_title_color, getResources().getColor(R.color.color_333));
        this.mSubTitleTextSize = typedArray.getDimension(R.styleable.TopBar_topbar_subtitle_text_size, DensityUtils.dp2px(context, 12));
        // subtitle
        this.mSubTitleTextColor = typedArray.getColor(R.styleable.TopBar_topbar_subtitle_color, getResources().getColor(R.color.color_9f9f9f));
        boolean boldSubTitle = typedArray.getBoolean(R.styleable.TopBar_topbar_subtitle_bold, false);
        this.mSubTitleTypeface = boldSubTitle ? Typeface.DEFAULT_BOLD : null;
        this.mTitleContainerPaddingHor = typedArray.getDimensionPixelSize(R.styleable.TopBar_topbar_title_container_padding_horizontal, 0);
        this.mTopBarTextBtnPaddingHor = typedArray.getDimensionPixelSize(R.styleable.TopBar_topbar_text_btn_padding_horizontal, DensityUtils.dp2px(context, 15));
        this.mTopBarTextBtnTextColor = typedArray.getColor(R.styleable.TopBar_topbar_text_btn_color, getResources().getColor(R.color.color_333));
        this.mTopBarTextBtnTextSize = typedArray.getDimensionPixelSize(R.styleable.TopBar_topbar_text_btn_size, DensityUtils.dp2px(context, 16));
        this.mTopBarTextBtnTypeface = typedArray.getBoolean(R.styleable.TopBar_topbar_text_btn_bold, false) ? Typeface.DEFAULT_BOLD : null;
        // An unset attribute gives 3 and therefore END; 1 and 2 give START and MIDDLE, and every
        // other value leaves mEllipsize null.
        int ellipsize = typedArray.getInt(R.styleable.TopBar_android_ellipsize, 3);
        switch (ellipsize) {
            case 1:
                mEllipsize = TextUtils.TruncateAt.START;
                break;
            case 2:
                mEllipsize = TextUtils.TruncateAt.MIDDLE;
                break;
            case 3:
                mEllipsize = TextUtils.TruncateAt.END;
                break;
            default:
                mEllipsize = null;
                break;
        }
        // Returns the TypedArray to the shared pool, so it must come after the last read.
        typedArray.recycle();
    }

    private void initVar() {
        this.mLeftLastViewId = DEFAULT_VIEW_ID;
        this.mRightLastViewId = DEFAULT_VIEW_ID;
        this.mLeftViewList = new ArrayList<>();
        this.mRightViewList = new ArrayList<>();
        this.mHeight = DensityUtils.dp2px(getContext(), DEFAULT_TITLE_BAR_HEIGHT);
    }

    /**
     * The container spans the bar through MATCH_PARENT, but onMeasure measures it again to the
     * space left between the side views, and onLayout positions it by hand.
     */
    private LinearLayout makeSureTitleContainerView() {
        if (null == this.mTitleContainerView) {
            mTitleContainerView = new LinearLayout(getContext());
            mTitleContainerView.setOrientation(LinearLayout.VERTICAL);
            mTitleContainerView.setGravity(Gravity.CENTER);
            mTitleContainerView.setPadding(this.mTitleContainerPaddingHor, 0, this.mTitleContainerPaddingHor, 0);

            LayoutParams layoutParams = generateTitleContainerViewLp();
            addView(this.mTitleContainerView, layoutParams);
        }
        return this.mTitleContainerView;
    }

    /**
     * 在左侧新增一个点此返回上一个界面的按钮
     *
     * @return 创建的按钮
     */
    public MUIAlphaImageButton addLeftBackImageButton() {
        // When both default paddings are zero or less, the two-argument path is used; it keeps the
        // button's own padding and skips the locale direction check of the four-argument path.
        // Both paths use the id mui_topbar_item_left_back.
        if (this.mLeftPadding <= 0 && this.mRightPadding <= 0) {
            return addLeftImageButton(mLeftBackDrawableRes, R.id.mui_topbar_item_left_back);
        }
        return addLeftImageButton(mLeftBackDrawableRes, R.id.mui_topbar_item_left_back, this.mLeftPadding, this.mRightPadding);
    }

    public MUIAlphaImageButton addLeftImageButton(int drawableResId, int viewId) {
        // -1 for width and height become WRAP_CONTENT and MATCH_PARENT; paddings of 0 keep the
        // button's own padding.
        return addLeftImageButton(drawableResId, viewId, -1, -1, 0, 0);
    }

    public Button addLeftTextButton(int titleResId, int viewId) {
        return addLeftTextButton(getContext().getString(titleResId), viewId);
    }

    /**
     * An existing RelativeLayout.LayoutParams on the view is reused as it is, so the side rules
     * added next go onto that same object; any other kind is replaced with wrap-content params.
     */
    public void addLeftView(View view, int viewId) {
        LayoutParams layoutParams;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (null != lp && lp instanceof RelativeLayout.LayoutParams) {
            layoutParams = (RelativeLayout.LayoutParams) lp;
        } else {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        addLeftView(view, viewId, layoutParams);
    }

    public MUIAlphaImageButton addRightImageButton(int drawableResId, int viewId) {
        return addRightImageButton(drawableResId, viewId, -1, -1, 0, 0);
    }

    public Button addRightTextButton(int titleResId, int viewId) {
        return addRightTextButton(this.getResources().getString(titleResId), viewId);
    }

    public void addRightView(View view, int viewId) {
        LayoutParams layoutParams;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (null != lp && lp instanceof RelativeLayout.LayoutParams) {
            layoutParams = (RelativeLayout.LayoutParams) lp;
        } else {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        addRightView(view, viewId, layoutParams);
    }

    /**
     * 生成一个即将要添加到 {@link #addLeftImageButton(int, int)} 或 {@link #addRightImageButton(int, int)} 中的 {@link MUIAlphaImageButton} 的默认 LayoutParams
     *
     * @return LayoutParams
     */
    public LayoutParams generateTopBarImageButtonLayoutParams(int width, int height) {
        // Width 0 and height 0 become WRAP_CONTENT and MATCH_PARENT; MATCH_PARENT is negative, so
        // the branch below centers the button vertically by rule.
        if (width <= 0) {
            width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (height <= 0) {
            height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        // For a fixed height, a bar measured at 132 px with a height of 96 px gives topMargin (132
        // - 96) / 2 = 18. Before the first measure getMeasuredHeight is 0, so the margin is
        // clamped to 0.
        if (height < 0) {
            layoutParams.addRule(CENTER_VERTICAL);
        } else {
            layoutParams.topMargin = Math.max(0, (this.getMeasuredHeight() - height) / 2);
        }
        return layoutParams;
    }

    public TextView getSubTitleView() {
        return this.mSubTitleView;
    }

    public CharSequence getTitle() {
        // Null until setTitle has created the view, and null again after
        // removeCenterViewAndTitleView.
        return null == mTitleView ? null : this.mTitleView.getText();
    }

    /**
     * 返回显示主标题的 View，尚未设置标题时为 null
     */
    @Nullable
    public TextView getTitleView() {
        return this.mTitleView;
    }

    public int getTopBarHeight() {
        // Returns the default pixel height, not the measured height, so an exact height given by
        // the layout does not show here.
        return this.mHeight;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // super places every child by its rules; only the title container is moved afterwards.
        super.onLayout(changed, l, t, r, b);
        View titleContainerView = this.mTitleContainerView;
        if (null == titleContainerView) {
            return;
        }

        int containerWidth = titleContainerView.getMeasuredWidth();
        int containerHeight = this.mTitleContainerView.getMeasuredHeight();
        // The container was measured with the bar's exact height spec, so this is normally 0; a
        // bar of 132 and a container of 132 give 0.
        int paddingVer = (b - t - this.mTitleContainerView.getMeasuredHeight()) / 2;
        // title 在左侧
        int paddingHor = getPaddingStart();
        // The do-while(false) runs once, and break skips the left-view sum in centered mode.
        do {
            // 居中模式，标题容器水平居中
            if ((this.mTitleGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
                // A bar 1080 px wide with a container measured at 680 px in onMeasure gives (1080
                // - 680) / 2 = 200, the same gap on both sides.
                paddingHor = (r - l - this.mTitleContainerView.getMeasuredWidth()) / 2;
                break;
            }
            // title 在左侧
            for (int i = 0; i < this.mLeftViewList.size(); i++) {
                View leftView = this.mLeftViewList.get(i);
                int measuredWidth = leftView.getVisibility() == View.GONE ? 0 : leftView.getMeasuredWidth();
                paddingHor += measuredWidth;
            }
        } while (false);
        this.mTitleContainerView.layout(paddingHor, paddingVer, containerWidth + paddingHor,
                containerHeight + paddingVer);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        int spec = MeasureSpec.getMode(heightMeasureSpec);
        // An exact height from the parent wins; for wrap_content or unspecified, mHeight is used.
        // The spec is forced to EXACTLY so children with MATCH_PARENT height fill the bar.
        if (spec == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            height = this.mHeight;
        }
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // super measures every child first, which gives the side views the measured widths added
        // up below.
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
        if (null == this.mTitleContainerView) {
            return;
        }
        // GONE side views count as 0, so hiding a button widens the title area on the next
        // measure.
        int leftWidth = getPaddingStart();
        for (int i = 0; i < this.mLeftViewList.size(); i++) {
            View leftView = this.mLeftViewList.get(i);
            int measuredWidth = leftView.getVisibility() == View.GONE ? 0 : leftView.getMeasuredWidth();
            leftWidth += measuredWidth;
        }
        int rightWidth = getPaddingEnd();
        for (int i = 0; i < this.mRightViewList.size(); i++) {
            View rightView = this.mRightViewList.get(i);
            int measuredWidth = rightView.getVisibility() == View.GONE ? 0 : rightView.getMeasuredWidth();
            rightWidth += measuredWidth;
        }
        int widthSpecSize;
        if ((this.mTitleGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
            // In centered mode the wider side is reserved on both sides so the container can be
            // centered without overlapping; width 1080, left 120 and right 200 give 1080 - 2 × 200
            // = 680.
            widthSpecSize = Math.max(leftWidth, rightWidth) * 2;
            widthSpecSize = MeasureSpec.getSize(widthMeasureSpec) - widthSpecSize;
        } else {
            // Otherwise the container gets what is left between the two sides; with the same
            // numbers, 1080 - 120 - 200 = 760.
            widthSpecSize = MeasureSpec.getSize(widthMeasureSpec) - leftWidth - rightWidth;
        }
        // This value is the container's width, taken exactly; the height reuses the bar's exact
        // spec.
        int containerHeightMeasureSpec = MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.EXACTLY);
        this.mTitleContainerView.measure(containerHeightMeasureSpec, newHeightMeasureSpec);

    }

    /**
     * Removes the views from the bar and resets the chain, so the next left view aligns to the
     * parent's left edge again.
     */
    public void removeAllLeftViews() {
        for (View view : this.mLeftViewList) {
            this.removeView(view);
        }
        this.mLeftLastViewId = DEFAULT_VIEW_ID;
        this.mLeftViewList.clear();
    }

    public void removeAllRightViews() {
        for (View view : this.mRightViewList) {
            this.removeView(view);
        }
        this.mRightLastViewId = DEFAULT_VIEW_ID;
        this.mRightViewList.clear();
    }

    /**
     * 移除中心 View 与 TitleView
     */
    public void removeCenterViewAndTitleView() {
        // The center view is removed only while this bar is still its parent; the reference is
        // cleared either way. The subtitle and the title container are kept.
        if (null != this.mCenterView) {
            if (this.mCenterView.getParent() == this) {
                this.removeView(this.mCenterView);
            }
            this.mCenterView = null;
        }

        if (null != this.mTitleView) {
            if (this.mTitleView.getParent() == this.mTitleContainerView) {
                this.mTitleContainerView.removeView(this.mTitleView);
            }
            this.mTitleView = null;
        }

    }

    public void setBackgroundAlpha(int alpha) {
        // mutate gives this bar its own drawable state, so the alpha, 0 to 255, does not reach
        // other views sharing the same background drawable.
        getBackground().mutate().setAlpha(alpha);
    }

    public void setCenterView(View centerView) {
        //判断当前设置的view是否已经被添加上
        if (this.mCenterView == centerView) {
            // Passing the current view again does nothing. The center view is in neither side
            // list, so onMeasure leaves no room for it.
            return;
        }
        if (null != this.mCenterView) {
            this.removeView(this.mCenterView);
        }
        this.mCenterView = centerView;
        LayoutParams lp = (RelativeLayout.LayoutParams) centerView.getLayoutParams();
        if (null == lp) {
            lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        // CENTER_IN_PARENT is added onto the view's own params when it already had some.
        lp.addRule(CENTER_IN_PARENT);
        this.addView(this.mCenterView, lp);
    }

    public TextView setSubTitle(int stringResId) {
        return setSubTitle(getContext().getString(stringResId));
    }

    public TextView setTitle(int stringResId) {
        return setTitle(getContext().getString(stringResId));
    }

    public void setTitleGravity(int titleGravity) {
        // Stored first so that views created later and the next onMeasure and onLayout use it;
        // requestLayout at the end recomputes the container's width and position.
        this.mTitleGravity = titleGravity;

        if (null != this.mTitleView) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.mTitleView.getLayoutParams();
            layoutParams.gravity = titleGravity;
            // Only exact CENTER or CENTER_HORIZONTAL copy the bar's padding onto the title view;
            // combinations such as CENTER_HORIZONTAL | TOP do not.
            if (titleGravity == Gravity.CENTER || titleGravity == Gravity.CENTER_HORIZONTAL) {
                this.mTitleView.setPadding(getPaddingStart(), getPaddingTop(),
                        getPaddingEnd(), getPaddingBottom());
            }

        }

        if (null != this.mSubTitleView) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.mSubTitleView.getLayoutParams();
            layoutParams.gravity = titleGravity;
        }
        requestLayout();
    }

    public void showTitleView(boolean show) {
        // Acts only on an existing title; a later setTitle sets visibility again from whether the
        // text is empty.
        if (null != mTitleView) {
            this.mTitleView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private MUIAlphaImageButton generateTopBarImageButton(int resId, int leftPadding, int rightPadding) {
        MUIAlphaImageButton imageButton = new MUIAlphaImageButton(getContext());
        imageButton.setBackgroundColor(Color.TRANSPARENT);
        imageButton.setImageResource(resId);
        // When both paddings are 0 or less, the button keeps the padding it was created with; when
        // either is positive, vertical padding is set to 0.
        if (leftPadding > 0 || rightPadding > 0) {
            imageButton.setPadding(leftPadding, 0, rightPadding, 0);
        }
        return imageButton;
    }

    /**
     * 在左侧新增一个图片按钮
     */
    public MUIAlphaImageButton addLeftImageButton(int drawableResId, int viewId, int width, int height, int leftPadding, int rightPadding) {
        // Width and height of 0 or less fall back as in generateTopBarImageButtonLayoutParams.
        MUIAlphaImageButton imageButton = this.generateTopBarImageButton(drawableResId, leftPadding, rightPadding);
        addLeftView(imageButton, viewId, generateTopBarImageButtonLayoutParams(width, height));
        return imageButton;
    }

    /**
     * 在左侧新增一个文字按钮
     *
     * @param title  按钮文字
     * @param viewId 需要为每一个按钮指定一个id，便于后续寻找
     * @return 创建的按钮
     */
    public Button addLeftTextButton(String title, int viewId) {
        Button button = this.generateTopBarTextButton(title);
        addLeftView(button, viewId);
        return button;
    }

    /**
     * 为顶部栏右侧新增一个图标按钮
     *
     * @param drawableResId 按钮图标资源
     * @param viewId        需要为每一个按钮指定一个id，便于后续寻找
     * @param width         按钮宽度，不大于 0 时由实际图标大小确定
     * @param height        按钮高度，不大于 0 时占满顶部栏高度
     * @param leftPadding   按钮左侧 padding
     * @param rightPadding  按钮右侧 padding
     * @return 创建的按钮
     */
    public MUIAlphaImageButton addRightImageButton(int drawableResId, int viewId, int width, int height, int leftPadding, int rightPadding) {
        MUIAlphaImageButton imageButton = this.generateTopBarImageButton(drawableResId, leftPadding, rightPadding);
        addRightView(imageButton, viewId, generateTopBarImageButtonLayoutParams(width, height));
        return imageButton;
    }

    /**
     * 在右侧新增一个文本按钮
     *
     * @param title 按钮文字
     * @return 创建的按钮
     */
    public Button addRightTextButton(String title) {
        // Both branches use the fixed id mui_topbar_item_right_text and the text button params, so
        // the padding fields have no effect here.
        if (this.mLeftPadding <= 0 && this.mRightPadding <= 0) {
            return addRightTextButton(title, R.id.mui_topbar_item_right_text);
        }
        return addRightTextButton(title, R.id.mui_topbar_item_right_text);
    }

    /**
     * 新增一个 {@link View} 到 TopBar 左侧
     *
     * @param view   {@link View}
     * @param viewId 给view指定一个id，便于后续寻找
     * @param params 参数
     */
    public void addLeftView(View view, int viewId, RelativeLayout.LayoutParams params) {
        // The first left view pins to the parent's left edge, and each later one goes RIGHT_OF the
        // previous view's id, so ids must be distinct. Passing -1 as an id makes the next view pin
        // to the edge again.
        if (mLeftLastViewId == DEFAULT_VIEW_ID) {
            params.addRule(ALIGN_PARENT_LEFT);
        } else {
            params.addRule(RIGHT_OF, this.mLeftLastViewId);
        }
        // With alignWithParent, a view whose anchor is GONE aligns to the parent edge instead, so
        // hiding a middle button keeps the rest in place.
        params.alignWithParent = true;
        this.mLeftLastViewId = viewId;
        view.setId(viewId);
        this.mLeftViewList.add(view);
        this.addView(view, params);
    }

    /**
     * 为顶部栏右侧新增一个 {@link View}
     *
     * @param view   {@link View}
     * @param viewId 需要为每一个按钮指定一个id，便于后续寻找
     * @param params {@link LayoutParams}
     */
    public void addRightView(View view, int viewId, RelativeLayout.LayoutParams params) {
        // Mirror of addLeftView: the first view pins right and each later one goes LEFT_OF the
        // previous, so the right chain grows toward the center.
        if (mRightLastViewId == DEFAULT_VIEW_ID) {
            params.addRule(ALIGN_PARENT_RIGHT);
        } else {
            params.addRule(LEFT_OF, this.mRightLastViewId);
        }
        params.alignWithParent = true;
        this.mRightLastViewId = viewId;
        view.setId(viewId);
        this.mRightViewList.add(view);
        this.addView(view, params);
    }

    public MUIAlphaImageButton addLeftImageButton(int drawableResId, int viewId, int leftPadding, int rightPadding) {
        // 读取静态字段，确保 DensityUtils 已初始化
        float density = DensityUtils.density;
        // Direction comes from the default Locale, not from this view's layout direction. In a
        // right-to-left locale the button goes on the right with its paddings swapped, so 15 and
        // 10 give 10 on its left and 15 on its right, keeping the larger gap at the outer edge.
        boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == LAYOUT_DIRECTION_RTL;
        if (isRtl) {
            return this.addRightImageButton(drawableResId, viewId, -1, -1, rightPadding, leftPadding);
        } else {
            return this.addLeftImageButton(drawableResId, viewId, -1, -1, leftPadding, rightPadding);
        }
    }

    public MUIAlphaImageButton addRightImageButton(int drawableResId, int viewId, int leftPadding, int rightPadding) {
        // 读取静态字段，确保 DensityUtils 已初始化
        float density = DensityUtils.density;
        // Reverse of the left variant: in a right-to-left locale the button moves to the left side
        // with its paddings swapped.
        boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == LAYOUT_DIRECTION_RTL;
        if (isRtl) {
            return this.addLeftImageButton(drawableResId, viewId, -1, -1, rightPadding, leftPadding);
        } else {
            return this.addRightImageButton(drawableResId, viewId, -1, -1, leftPadding, rightPadding);
        }
    }

    public MUIAlphaImageButton addRightImageButton(@DrawableRes int drawableResId) {
        if (this.mLeftPadding <= 0 && this.mRightPadding <= 0) {
            return this.addRightImageButton(drawableResId, R.id.mui_topbar_item_right_image);
        }
        // The fields are passed swapped, so with the defaults of 15 and 10 dp in a left-to-right
        // locale the button gets 10 dp on its inner side and 15 dp at the outer right edge,
        // mirroring the back button.
        return this.addRightImageButton(drawableResId, R.id.mui_topbar_item_right_image, this.mRightPadding, this.mLeftPadding);
    }

    /**
     * 在右侧新增一个文本按钮
     *
     * @param title  按钮文字
     * @param viewId 需要为每一个按钮指定一个id，便于后续寻找
     * @return 创建的按钮
     */
    public Button addRightTextButton(String title, int viewId) {
        Button button = this.generateTopBarTextButton(title);
        // Text buttons always get fresh vertically centered params; unlike addRightView(View,
        // int), params already on the view are not reused.
        addRightView(button, viewId, generateTopBarTextButtonLayoutParams());
        return button;
    }

    public TextView setSubTitle(String subTitle) {
        TextView subTitleView = ensureSubTitleView();
        subTitleView.setText(subTitle);
        // Null or empty text hides the subtitle with GONE, so it takes no height and the title
        // alone is centered vertically in the container.
        if (TextUtils.isEmpty(subTitle)) {
            subTitleView.setVisibility(View.GONE);
        } else {
            subTitleView.setVisibility(View.VISIBLE);
        }
        return subTitleView;
    }

    public TextView setTitle(String title) {
        TextView titleView = ensureTitleView();
        titleView.setText(title);
        // The same rule applies to the title, and it overrides an earlier showTitleView(true).
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        return titleView;
    }
}
