// Stand-in for BannerViewPager (com.zhpan.bannerview / com.zhpan.indicator), written for this project from its callers.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * A looping, auto-playing banner: a ViewPager2 filling this layout, with a row of dots at the
 * bottom centre. Configure it, call {@link #create()}, then feed it with {@link #refreshData}.
 */
public class BannerViewPager<T> extends RelativeLayout {

    /** Receives taps on a page, with the page's index in the data. */
    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private static final int DEFAULT_INTERVAL = 3000;

    private final ViewPager2 mViewPager;
    private final DotsView mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> mAdapter;
    private OnPageClickListener mOnPageClickListener;
    private int mInterval = DEFAULT_INTERVAL;
    private boolean mAutoPlay = true;
    private boolean mLooping;
    private boolean mCreated;
    private Lifecycle mLifecycle;

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null && mAdapter.mList.size() > 1 && mViewPager.getAdapter() != null) {
                int next = mViewPager.getCurrentItem() + 1;
                if (next >= mAdapter.getItemCount()) {
                    mViewPager.setCurrentItem(startPosition(), false);
                } else {
                    mViewPager.setCurrentItem(next, true);
                }
                mHandler.postDelayed(this, mInterval);
            } else {
                mLooping = false;
            }
        }
    };

    private final ViewPager2.OnPageChangeCallback mPageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            if (mAdapter != null) {
                mIndicator.select(mAdapter.getRealPosition(position));
            }
        }
    };

    private final LifecycleEventObserver mLifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                startLoop();
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                stopLoop();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                stopLoop();
                source.getLifecycle().removeObserver(this);
                mLifecycle = null;
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager2(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new DotsView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        int margin = dp(10);
        lp.setMargins(margin, margin, margin, margin);
        addView(mIndicator, lp);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private int startPosition() {
        if (mAdapter == null || mAdapter.mList.size() <= 1 || !mAdapter.isCanLoop()) {
            return 0;
        }
        int middle = BaseBannerAdapter.LOOP_COUNT / 2;
        return middle - middle % mAdapter.mList.size();
    }

    // ---------------------------------------------------------------- configuration

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.setPageClickListener(mOnPageClickListener);
        }
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return mAdapter;
    }

    /** Time between two automatic page turns, in milliseconds. */
    public BannerViewPager<T> setInterval(int interval) {
        mInterval = interval;
        return this;
    }

    /** Pauses auto-play while the lifecycle is paused and stops it when it is destroyed. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        if (mLifecycle != null) {
            mLifecycle.removeObserver(mLifecycleObserver);
        }
        mLifecycle = lifecycle;
        if (lifecycle != null) {
            lifecycle.addObserver(mLifecycleObserver);
        }
        return this;
    }

    /** Margins of the dot row, in pixels. */
    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) {
        LayoutParams lp = (LayoutParams) mIndicator.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        mIndicator.setLayoutParams(lp);
        return this;
    }

    /** Gap between two dots, in pixels. */
    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        mIndicator.mGap = gap;
        mIndicator.requestLayout();
        return this;
    }

    /** Space between two pages, in pixels. */
    public BannerViewPager<T> setPageMargin(int margin) {
        mViewPager.setPageTransformer(new MarginPageTransformer(margin));
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        mOnPageClickListener = listener;
        if (mAdapter != null) {
            mAdapter.setPageClickListener(listener);
        }
        return this;
    }

    /** Builds the banner from the settings made so far. */
    public void create() {
        if (mAdapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        mAdapter.setPageClickListener(mOnPageClickListener);
        mViewPager.unregisterOnPageChangeCallback(mPageCallback);
        mViewPager.registerOnPageChangeCallback(mPageCallback);
        mViewPager.setAdapter(mAdapter);
        mCreated = true;
        resetPosition();
    }

    /** Replaces the items and starts again from the first. */
    public void refreshData(List<? extends T> list) {
        if (mAdapter == null) {
            return;
        }
        if (!mCreated) {
            create();
        }
        stopLoop();
        mAdapter.setData(list);
        resetPosition();
    }

    private void resetPosition() {
        int size = mAdapter.mList.size();
        mIndicator.setCount(size);
        mIndicator.setVisibility(size > 1 ? VISIBLE : GONE);
        mViewPager.setCurrentItem(startPosition(), false);
        mIndicator.select(0);
        startLoop();
    }

    public List<T> getData() {
        return mAdapter != null ? mAdapter.getData() : null;
    }

    public int getCurrentItem() {
        return mAdapter != null ? mAdapter.getRealPosition(mViewPager.getCurrentItem()) : 0;
    }

    public void startLoop() {
        if (mLooping || !mAutoPlay || mAdapter == null || mAdapter.mList.size() <= 1 || !mCreated) {
            return;
        }
        mLooping = true;
        mHandler.postDelayed(mLoopRunnable, mInterval);
    }

    public void stopLoop() {
        mLooping = false;
        mHandler.removeCallbacks(mLoopRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopLoop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startLoop();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mLifecycle == null || mLifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            startLoop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    /** The row of dots under the pages. */
    private static final class DotsView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float mRadius;
        int mGap;
        private int mCount;
        private int mSelected;

        DotsView(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            mRadius = 3 * density;
            mGap = (int) (6 * density);
        }

        void setCount(int count) {
            mCount = count;
            requestLayout();
            invalidate();
        }

        void select(int selected) {
            mSelected = selected;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int d = (int) Math.ceil(mRadius * 2);
            int w = mCount <= 0 ? 0 : mCount * d + (mCount - 1) * mGap;
            setMeasuredDimension(w, d);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float d = mRadius * 2;
            for (int i = 0; i < mCount; i++) {
                mPaint.setColor(i == mSelected ? 0xFFFFFFFF : 0x80FFFFFF);
                float cx = mRadius + i * (d + mGap);
                canvas.drawCircle(cx, mRadius, mRadius, mPaint);
            }
        }
    }
}
