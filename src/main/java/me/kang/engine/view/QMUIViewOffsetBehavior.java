package me.kang.engine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * CoordinatorLayout behavior that lays its child out normally and then shifts it by an offset
 * (QMUI's view offset behavior). An offset set before the first layout is kept in
 * {@link #tempTopBottomOffset} and applied once the helper exists.
 */
public class QMUIViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /**
     * Created on the first layout of the child; null until then.
     */
    public ViewOffsetHelper viewOffsetHelper;

    public int tempTopBottomOffset = 0;
    public int tempLeftRightOffset = 0;

    public QMUIViewOffsetBehavior() {
    }

    public QMUIViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        // First let the parent (or the subclass) lay the child out.
        layoutChild(parent, child, layoutDirection);

        if (viewOffsetHelper == null) {
            viewOffsetHelper = new ViewOffsetHelper(child);
        }
        viewOffsetHelper.onViewLayout();

        if (tempTopBottomOffset != 0) {
            viewOffsetHelper.setTargetTop(tempTopBottomOffset);
            tempTopBottomOffset = 0;
        }
        if (tempLeftRightOffset != 0) {
            viewOffsetHelper.setLeftAndRightOffset(tempLeftRightOffset);
            tempLeftRightOffset = 0;
        }
        return true;
    }

    /**
     * Lays the child out; by default the parent's own layout.
     */
    public void layoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }

    public boolean setTopAndBottomOffset(int offset) {
        if (viewOffsetHelper != null) {
            return viewOffsetHelper.setTargetTop(offset);
        }
        tempTopBottomOffset = offset;
        return false;
    }

    public int getTopAndBottomOffset() {
        return viewOffsetHelper != null ? viewOffsetHelper.getTopAndBottomOffset() : 0;
    }

    /**
     * The child's top from its last layout, before the offset.
     */
    public int getLayoutTop() {
        return viewOffsetHelper != null ? viewOffsetHelper.getLayoutTop() : 0;
    }
}
