/*
 * A horizontal LinearLayoutManager that sizes its RecyclerView to its tallest item. While it is
 * horizontal, onMeasure measures every adapter position, not just the visible ones. For each
 * position it fetches the view from the recycler, measures it against the incoming specs, recycles
 * it, and then clamps the tallest height by the height spec's mode. The width is always the width
 * spec's size.
 */
package com.ld.obdeza.adapter.lm;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class UniformHeightLinearLayoutManager extends LinearLayoutManager {
    /**
     * Scratch buffer shared by onMeasure and measureScrapChild: index 0 receives the width and
     * index 1 the height, both including margins and decorations.
     */
    public final int[] measuredSize = new int[2];

    public UniformHeightLinearLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    /**
     * With auto-measure off, RecyclerView calls the onMeasure below instead of running its own
     * two-pass measuring.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    /**
     * 重写onMeasure方法，动态设置recyclerView的高度
     */
    @Override
    public final void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        //找出所有的孩子中高度最高的那一个，然后给RecyclerView设置这个高度值
        int maxHeight = 0;
        // Binds and measures one view per adapter item, so each measure pass costs more as the
        // list grows. In vertical orientation nothing is measured and maxHeight stays 0.
        for (int i = 0; i < getItemCount(); i++) {
            if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
                measureScrapChild(recycler, i,
                        widthSpec,
                        heightSpec,
                        measuredSize);
                int width = measuredSize[0];
                maxHeight = Math.max(maxHeight, measuredSize[1]);
            }
        }

        //根据高度测量规则确定最终高度
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        // E.g. items 80, 120 and 100 px tall give 120; AT_MOST 100 cuts it to 100, EXACTLY 200
        // gives 200, and UNSPECIFIED keeps 120.
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                //如果match_parent或者精确值，使用父容器建议的值
                maxHeight = heightSize;
                break;
            case View.MeasureSpec.AT_MOST:
                //如果为wrap_content，设置最大值为RecyclerView自己的值
                maxHeight = Math.min(maxHeight, heightSize);
                break;
            case View.MeasureSpec.UNSPECIFIED:
                //如果没有限制，使用子项中的最大高度
                break;
        }
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        // The width takes the spec's size whatever its mode.
        setMeasuredDimension(widthSize, maxHeight);
    }

    /**
     * Fetches the item at position from the recycler and measures it with child specs built from
     * the parent's specs, padding, margins and layout params. It writes the decorated size plus
     * margins into measuredDimension and then recycles the view. If the recycler returns null, the
     * buffer keeps the previous item's values.
     */
    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                                   int heightSpec,
                                   int[] measuredDimension) {
        //没有数据时尺寸为0
        if (getItemCount() == 0) {
            measuredDimension[0] = 0;
            measuredDimension[1] = 0;
            return;
        }
        View view = null;
        try {
            view = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException e) {
            measuredDimension[0] = 0;
            measuredDimension[1] = 0;
            return;
        }
        if (view == null) {
            return;
        }
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
        // With auto-measure off the layout manager's own size is stale here, so the child's specs
        // come from the specs passed to onMeasure.
        view.measure(getChildMeasureSpec(View.MeasureSpec.getSize(widthSpec), View.MeasureSpec.getMode(widthSpec),
                        getPaddingLeft() + getPaddingRight() + p.leftMargin + p.rightMargin, p.width, canScrollHorizontally()),
                getChildMeasureSpec(View.MeasureSpec.getSize(heightSpec), View.MeasureSpec.getMode(heightSpec),
                        getPaddingTop() + getPaddingBottom() + p.topMargin + p.bottomMargin, p.height, canScrollVertically()));
        // Decorated sizes include item-decoration insets, so decorations as well as margins count
        // toward the tallest height.
        int w = getDecoratedMeasuredWidth(view) + p.leftMargin + p.rightMargin;
        int h = getDecoratedMeasuredHeight(view) + p.topMargin + p.bottomMargin;
        // Returns the fetched view to the recycler so it can be reused, since it was never
        // attached during measuring.
        recycler.recycleView(view);
        measuredDimension[0] = w;
        measuredDimension[1] = h;
    }
}
