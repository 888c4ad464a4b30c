package me.kang.engine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Behavior of the top area of a {@link QMUIContinuousNestedScrollLayout}. It holds the vertical
 * offset by which the top area is pushed up once the top view has scrolled to its end, so the
 * bottom area (laid out below it by {@link QMUIContinuousNestedBottomAreaBehavior}) comes into view.
 */
public class QMUIContinuousNestedTopAreaBehavior extends QMUIViewOffsetBehavior<View> {

    public QMUIContinuousNestedTopAreaBehavior(Context context) {
        super(context, null);
    }

    public QMUIContinuousNestedTopAreaBehavior(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** How far the top area is pushed up, 0 or more. */
    public int getScrollOffset() {
        return -getTopAndBottomOffset();
    }

    /** Pushes the top area up by offset (0 or more); true when it moved. */
    public boolean setScrollOffset(int offset) {
        return setTopAndBottomOffset(-offset);
    }
}
