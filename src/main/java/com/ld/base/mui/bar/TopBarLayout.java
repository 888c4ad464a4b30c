package com.ld.base.mui.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.ld.base.mui.customui.alphaview.MUIAlphaImageButton;

/**
 * 标题栏容器，内部放一个 {@link TopBar}，并把常用的标题、按钮方法转给它
 *
 * 布局里写在 TopBarLayout 上的 topbar_* 属性由内部的 TopBar 读取；背景、padding 与
 * fitsSystemWindows 只作用于 TopBarLayout 本身。
 */
public class TopBarLayout extends FrameLayout {

    private final TopBar mTopBar;

    /**
     * 左侧返回按钮，首次 addLeftBackImageButton 或取返回按钮时创建
     */
    private MUIAlphaImageButton mBackButton;

    public TopBarLayout(Context context) {
        this(context, null, 0);
    }

    public TopBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The inner bar is built from the same attributes, so it also reads the View ones (id,
     * background, padding). They are cleared on it so that they apply once, on this layout.
     */
    public TopBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTopBar = new TopBar(context, attrs, defStyleAttr);
        mTopBar.setId(View.generateViewId());
        mTopBar.setBackground(null);
        mTopBar.setPadding(0, 0, 0, 0);
        mTopBar.setVisibility(View.VISIBLE);
        mTopBar.setFitsSystemWindows(false);
        // MATCH_PARENT height: a layout of fixed height centres the title in all of it, while a
        // wrap_content layout takes the bar's default 44dp.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mTopBar, lp);
    }

    /**
     * 在左侧新增返回按钮；已添加过时返回原按钮，不会重复添加
     *
     * @return 返回按钮
     */
    @NonNull
    public MUIAlphaImageButton addLeftBackImageButton() {
        if (mBackButton == null) {
            mBackButton = mTopBar.addLeftBackImageButton();
        }
        return mBackButton;
    }

    /**
     * 左侧返回按钮，尚未添加时先添加
     */
    @NonNull
    public View getBackView() {
        return addLeftBackImageButton();
    }

    /**
     * 同 {@link #getBackView()}
     */
    @NonNull
    public MUIAlphaImageButton getBackButton() {
        return addLeftBackImageButton();
    }

    /**
     * 同 {@link #getBackView()}
     */
    @NonNull
    public View getLeftView() {
        return addLeftBackImageButton();
    }

    /**
     * 在右侧新增一个图标按钮（id 为 mui_topbar_item_right_image）
     */
    public MUIAlphaImageButton addRightImageButton(@DrawableRes int drawableResId) {
        return mTopBar.addRightImageButton(drawableResId);
    }

    /**
     * 在右侧新增一个图标按钮
     *
     * @param drawableResId 按钮图标
     * @param viewId        按钮 id
     * @param leftPadding   按钮左侧 padding（RTL 时左右互换）
     * @param rightPadding  按钮右侧 padding
     */
    public MUIAlphaImageButton addRightImageButton(@DrawableRes int drawableResId, int viewId, int leftPadding, int rightPadding) {
        return mTopBar.addRightImageButton(drawableResId, viewId, leftPadding, rightPadding);
    }

    /**
     * 在右侧新增一个文字按钮（id 为 mui_topbar_item_right_text）
     */
    public Button addRightTextButton(String title) {
        return mTopBar.addRightTextButton(title);
    }

    /**
     * 设置标题，空标题时隐藏标题 View
     *
     * @return 标题 View
     */
    public TextView setTitle(String title) {
        return mTopBar.setTitle(title);
    }

    public TextView setTitle(@StringRes int resId) {
        return mTopBar.setTitle(resId);
    }

    /**
     * 同 {@link #setTitle(String)}
     */
    public TextView setTitleText(String title) {
        return mTopBar.setTitle(title);
    }
}
