// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written for this project from its callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

/**
 * A row of titles supplied by a {@link CommonNavigatorAdapter}, with the adapter's indicator drawn
 * over or under them. In adjust mode the titles share the width (by weight); otherwise they keep
 * their own width inside a horizontal scroller that follows the selection.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private static final int SCROLL_STATE_IDLE = 0;

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private FrameLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;

    private boolean mAdjustMode;
    private boolean mEnablePivotScroll;
    private float mScrollPivotX = 0.5f;
    private boolean mSmoothScroll = true;
    private boolean mFollowTouch = true;
    private int mLeftPadding;
    private int mRightPadding;
    private boolean mIndicatorOnTop;
    private boolean mSkimOver;
    private boolean mReselectWhenLayout = true;

    private boolean mAttached;
    private final List<PositionData> mPositionDataList = new ArrayList<>();
    private final SparseBooleanArray mDeselected = new SparseBooleanArray();
    private final SparseBooleanArray mFullyLeft = new SparseBooleanArray();
    private int mTotalCount;
    private int mCurrentIndex;
    private int mScrollState = SCROLL_STATE_IDLE;
    private float mLastPositionOffsetSum;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }

        @Override
        public void onInvalidated() {
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    // ---------------------------------------------------------------- building

    private void init() {
        removeAllViews();
        mPositionDataList.clear();
        mDeselected.clear();
        mFullyLeft.clear();
        mTotalCount = mAdapter != null ? mAdapter.getCount() : 0;
        if (mCurrentIndex >= mTotalCount) {
            mCurrentIndex = Math.max(0, mTotalCount - 1);
        }
        Context context = getContext();

        FrameLayout content = new FrameLayout(context);
        if (mAdjustMode) {
            mScrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTitleContainer.setPadding(mLeftPadding, 0, mRightPadding, 0);
        mIndicatorContainer = new FrameLayout(context);
        LayoutParams fill = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (mIndicatorOnTop) {
            content.addView(mTitleContainer, fill);
            content.addView(mIndicatorContainer, new LayoutParams(fill));
        } else {
            content.addView(mIndicatorContainer, fill);
            content.addView(mTitleContainer, new LayoutParams(fill));
        }

        mIndicator = null;
        if (mAdapter != null) {
            for (int i = 0; i < mTotalCount; i++) {
                IPagerTitleView title = mAdapter.getTitleView(context, i);
                if (!(title instanceof View)) {
                    continue;
                }
                View view = (View) title;
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                LinearLayout.LayoutParams lp;
                if (mAdjustMode) {
                    lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
                    lp.weight = mAdapter.getTitleWeight(context, i);
                } else {
                    lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                mTitleContainer.addView(view, lp);
            }
            mIndicator = mAdapter.getIndicator(context);
            if (mIndicator instanceof View) {
                View view = (View) mIndicator;
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                mIndicatorContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        if (mTotalCount > 0) {
            dispatchSelection(mCurrentIndex);
        }
    }

    private void preparePositionData() {
        mPositionDataList.clear();
        if (mTitleContainer == null) {
            return;
        }
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            if (v instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView m = (IMeasurablePagerTitleView) v;
                data.mContentLeft = m.getContentLeft();
                data.mContentTop = m.getContentTop();
                data.mContentRight = m.getContentRight();
                data.mContentBottom = m.getContentBottom();
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            mPositionDataList.add(data);
        }
    }

    private static boolean samePositions(List<PositionData> a, List<PositionData> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            PositionData x = a.get(i);
            PositionData y = b.get(i);
            if (x.mLeft != y.mLeft || x.mRight != y.mRight || x.mTop != y.mTop || x.mBottom != y.mBottom
                    || x.mContentLeft != y.mContentLeft || x.mContentRight != y.mContentRight) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null || mTitleContainer == null) {
            return;
        }
        List<PositionData> old = new ArrayList<>(mPositionDataList);
        preparePositionData();
        // Only a real change of the title bounds re-dispatches, so titles that change their own
        // text on selection cannot start a layout loop.
        if (samePositions(old, mPositionDataList)) {
            return;
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
        }
        if (mScrollState == SCROLL_STATE_IDLE) {
            if (mReselectWhenLayout && mTotalCount > 0) {
                dispatchSelection(mCurrentIndex);
            }
            if (mIndicator != null) {
                mIndicator.onPageScrolled(mCurrentIndex, 0f, 0);
            }
            scrollTo(mCurrentIndex, 0f, false);
        }
    }

    // ---------------------------------------------------------------- selection

    private IPagerTitleView titleAt(int index) {
        if (mTitleContainer == null || index < 0 || index >= mTitleContainer.getChildCount()) {
            return null;
        }
        View v = mTitleContainer.getChildAt(index);
        return v instanceof IPagerTitleView ? (IPagerTitleView) v : null;
    }

    private void dispatchSelection(int index) {
        int count = mTitleContainer != null ? mTitleContainer.getChildCount() : 0;
        for (int i = 0; i < count; i++) {
            if (i == index || mDeselected.get(i)) {
                continue;
            }
            IPagerTitleView t = titleAt(i);
            if (t != null) {
                t.onDeselected(i, mTotalCount);
            }
            mDeselected.put(i, true);
        }
        IPagerTitleView t = titleAt(index);
        if (t != null) {
            t.onSelected(index, mTotalCount);
        }
        mDeselected.put(index, false);
        mFullyLeft.clear();
    }

    private void scrollTo(int index, float offset, boolean smooth) {
        if (mScrollView == null || mPositionDataList.isEmpty()) {
            return;
        }
        int last = mPositionDataList.size() - 1;
        PositionData cur = mPositionDataList.get(Math.max(0, Math.min(index, last)));
        PositionData next = mPositionDataList.get(Math.max(0, Math.min(index + 1, last)));
        int viewWidth = mScrollView.getWidth();
        int target;
        if (mEnablePivotScroll) {
            float curCenter = cur.horizontalCenter();
            float nextCenter = next.horizontalCenter();
            float center = curCenter + (nextCenter - curCenter) * offset;
            target = (int) (center - viewWidth * mScrollPivotX);
        } else {
            float l = cur.mLeft + (next.mLeft - cur.mLeft) * offset;
            float r = cur.mRight + (next.mRight - cur.mRight) * offset;
            int sx = mScrollView.getScrollX();
            if (l < sx) {
                target = (int) l;
            } else if (r > sx + viewWidth) {
                target = (int) (r - viewWidth);
            } else {
                return;
            }
        }
        target = Math.max(0, target);
        if (smooth) {
            mScrollView.smoothScrollTo(target, 0);
        } else {
            mScrollView.scrollTo(target, 0);
        }
    }

    // ---------------------------------------------------------------- IPagerNavigator

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null) {
            return;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        if (mFollowTouch && mScrollState != SCROLL_STATE_IDLE) {
            scrollTo(position, positionOffset, false);
        }
        float sum = position + positionOffset;
        boolean leftToRight = sum >= mLastPositionOffsetSum;
        mLastPositionOffsetSum = sum;
        if (mScrollState == SCROLL_STATE_IDLE || mTotalCount == 0) {
            return;
        }
        int next = position + 1;
        IPagerTitleView cur = titleAt(position);
        IPagerTitleView nxt = titleAt(next);
        if (leftToRight) {
            if (cur != null) {
                cur.onLeave(position, mTotalCount, positionOffset, true);
            }
            if (nxt != null) {
                nxt.onEnter(next, mTotalCount, positionOffset, true);
            }
        } else {
            if (nxt != null) {
                nxt.onLeave(next, mTotalCount, 1f - positionOffset, false);
            }
            if (cur != null) {
                cur.onEnter(position, mTotalCount, 1f - positionOffset, false);
            }
        }
        // Titles the pager skimmed past end up fully left.
        for (int i = 0; i < mTotalCount; i++) {
            if (i == position || i == next || mFullyLeft.get(i)) {
                continue;
            }
            if (!mSkimOver && i != mCurrentIndex) {
                continue;
            }
            IPagerTitleView t = titleAt(i);
            if (t != null) {
                t.onLeave(i, mTotalCount, 1f, leftToRight);
            }
            mFullyLeft.put(i, true);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mAdapter == null) {
            return;
        }
        mCurrentIndex = position;
        if (mTotalCount > 0) {
            dispatchSelection(position);
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        if (!mFollowTouch || mScrollState == SCROLL_STATE_IDLE) {
            scrollTo(position, 0f, mSmoothScroll);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
        if (state == SCROLL_STATE_IDLE) {
            mFullyLeft.clear();
            if (!mFollowTouch) {
                scrollTo(mCurrentIndex, 0f, mSmoothScroll);
            }
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        mAttached = true;
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        mAttached = false;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    // ---------------------------------------------------------------- accessors

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        if (mAttached) {
            init();
        }
    }

    public IPagerTitleView getPagerTitleView(int index) {
        return titleAt(index);
    }

    public IPagerIndicator getPagerIndicator() {
        return mIndicator;
    }

    public LinearLayout getTitleContainer() {
        return mTitleContainer;
    }

    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public boolean isEnablePivotScroll() {
        return mEnablePivotScroll;
    }

    public void setEnablePivotScroll(boolean enablePivotScroll) {
        mEnablePivotScroll = enablePivotScroll;
    }

    public float getScrollPivotX() {
        return mScrollPivotX;
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    public boolean isSmoothScroll() {
        return mSmoothScroll;
    }

    public void setSmoothScroll(boolean smoothScroll) {
        mSmoothScroll = smoothScroll;
    }

    public boolean isFollowTouch() {
        return mFollowTouch;
    }

    public void setFollowTouch(boolean followTouch) {
        mFollowTouch = followTouch;
    }

    public int getLeftPadding() {
        return mLeftPadding;
    }

    public void setLeftPadding(int leftPadding) {
        mLeftPadding = leftPadding;
    }

    public int getRightPadding() {
        return mRightPadding;
    }

    public void setRightPadding(int rightPadding) {
        mRightPadding = rightPadding;
    }

    public boolean isIndicatorOnTop() {
        return mIndicatorOnTop;
    }

    public void setIndicatorOnTop(boolean indicatorOnTop) {
        mIndicatorOnTop = indicatorOnTop;
    }

    public boolean isSkimOver() {
        return mSkimOver;
    }

    public void setSkimOver(boolean skimOver) {
        mSkimOver = skimOver;
    }

    public boolean isReselectWhenLayout() {
        return mReselectWhenLayout;
    }

    public void setReselectWhenLayout(boolean reselectWhenLayout) {
        mReselectWhenLayout = reselectWhenLayout;
    }
}
