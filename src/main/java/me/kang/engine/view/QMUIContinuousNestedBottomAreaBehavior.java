/*
 * Keeps a CoordinatorLayout child directly below a sibling that implements
 * IQMUIContinuousNestedTopView. layoutDependsOn makes that sibling a dependency. Whenever it
 * changes, and after each layout pass, the child's offset is set to the dependency's bottom minus
 * the child's layout top. The offset goes through viewOffsetHelper or, when that is null, into
 * tempTopBottomOffset. onMeasureChild gives MATCH_PARENT and WRAP_CONTENT children the parent's
 * full height, and layoutChild places the child in a rectangle starting at the top view's bottom.
 */
package me.kang.engine.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.List;

public class QMUIContinuousNestedBottomAreaBehavior extends QMUIViewOffsetBehavior<View> {

    /**
     * Reused on every layout to avoid allocation. containerRect is the area offered to the child,
     * and outRect receives the result of Gravity.apply.
     */
    public final Rect containerRect = new Rect();
    public final Rect outRect = new Rect();

    public QMUIContinuousNestedBottomAreaBehavior() {
        super();
    }

    public QMUIContinuousNestedBottomAreaBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //确保当前视图与依赖视图联动
    @Override
    public final boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency instanceof IQMUIContinuousNestedTopView;
    }

    //依赖视图变化时调用
    @Override
    public final boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // Example: a dependency bottom of 300 with a layout top of 0 gives an offset of 300, so
        // the child moves 300px down and keeps following the top view as its bottom changes.
        int offset = dependency.getBottom() - getLayoutTop();
        ViewOffsetHelper viewOffsetHelper = this.viewOffsetHelper;
        if (viewOffsetHelper != null) {
            viewOffsetHelper.setTargetTop(offset);
        } else {
            this.tempTopBottomOffset = offset;
        }
        return false;
    }

    //布局当前视图并同步偏移
    @Override
    public final boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // The offset is computed after super's layout pass, so it is based on the layout top that
        // pass produced.
        super.onLayoutChild(parent, child, layoutDirection);
        List<View> dependencies = parent.getDependencies(child);
        if (!dependencies.isEmpty()) {
            // Only the first dependency is used, although any IQMUIContinuousNestedTopView sibling
            // qualifies as one.
            View topView = dependencies.get(0);
            int offset = topView.getBottom() - getLayoutTop();
            ViewOffsetHelper viewOffsetHelper = this.viewOffsetHelper;
            if (viewOffsetHelper != null) {
                viewOffsetHelper.setTargetTop(offset);
            } else {
                this.tempTopBottomOffset = offset;
            }
        }
        return true;
    }

    //测量视图大小
    @Override
    public final boolean onMeasureChild(@NonNull CoordinatorLayout parent, @NonNull View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        final int childLpHeight = child.getLayoutParams().height;
        if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT
                || childLpHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
            // A size of 0, as with an UNSPECIFIED spec, falls back to the parent's current height.
            if (availableHeight == 0) {
                // If the measure spec doesn't specify a size, use the current height
                availableHeight = parent.getHeight();
            }

            final int height;
            // Both branches give the full available height, and only the mode differs: EXACTLY for
            // MATCH_PARENT, AT_MOST for WRAP_CONTENT. With 1920 available, a WRAP_CONTENT child
            // may measure up to 1920.
            if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
                height = availableHeight;
            } else { // 一定是 WRAP_CONTENT ,而且是最大高度 WRAP_CONTENT.
                height = availableHeight;
            }

            parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed,
                    View.MeasureSpec.makeMeasureSpec(height, childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                    heightUsed);
            return true;
        }
        // Fixed heights return false, so CoordinatorLayout measures the child itself.
        return false;
    }

    //布局当前视图位置
    @Override
    public final void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        List<View> dependencies = parent.getDependencies(child);
        if (!dependencies.isEmpty()) {
            View topView = dependencies.get(0);
            // 获取当前View的LayoutParams
            final CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            // 计算出child View保留parent的padding和自身margin后，位于顶部视图下方的区域
            int left = parent.getPaddingStart() + lp.leftMargin ;
            int top = topView.getBottom() + lp.topMargin ;
            int right = parent.getWidth() - parent.getPaddingEnd() - lp.rightMargin;
            // The container spans about a full parent height below the top view. With a top-view
            // bottom of 400, a parent height of 1000 and zero padding and margins, the rectangle
            // runs from 400 to 1400, past the parent's bottom edge.
            int bottom= topView.getBottom() + parent.getHeight() - parent.getPaddingBottom() - lp.bottomMargin;
            containerRect.set(left, top, right, bottom);
            int gravity = lp.gravity;
            // Gravity 0 means none was set, so the child defaults to the top-start corner of the
            // container.
            if (gravity == 0) {
                gravity = Gravity.TOP | Gravity.START;
            }
            Gravity.apply(gravity, child.getMeasuredWidth(), child.getMeasuredHeight(),
                    containerRect, outRect, layoutDirection);
            child.layout(outRect.left,outRect.top,outRect.right,outRect.bottom);
        } else {
            // With no dependency, CoordinatorLayout's standard layout is used.
            parent.onLayoutChild(child, layoutDirection);
        }
    }
}
