/*
 * RecyclerView for horizontal swiping inside a parent that can also scroll. On a mostly horizontal
 * drag past touch slop it stops the parent from intercepting. When the list cannot scroll further
 * in the drag direction, it hands the gesture back to the parent and sets userScrolled. That flag
 * makes onTouchEvent report later moves in the gesture as not consumed.
 */
package com.ld.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class LdSmartRecyclerView extends RecyclerView {
    /**
     * Shared between the touch listener, which sets it at a scroll edge and clears it on up or
     * cancel, and onTouchEvent, which reads it.
     */
    private boolean userScrolled = false;

    public LdSmartRecyclerView(Context context) {
        super(context);
        init();
    }

    public LdSmartRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LdSmartRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addOnItemTouchListener(new OnItemTouchListener() {
            public float downX;
            public float downY;
            public boolean dragging;

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                //处理滑动
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = e.getX();
                        downY = e.getY();
                        // Each new gesture starts with the parent allowed to intercept again.
                        LdSmartRecyclerView.this.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float deltaX = Math.abs(e.getX() - downX);
                        float deltaY = Math.abs(e.getY() - downY);
                        // Only motion that is mostly horizontal and beyond the scaled touch slop
                        // claims the gesture.
                        if (!dragging && deltaX > deltaY && deltaX > ViewConfiguration.get(rv.getContext()).getScaledTouchSlop()) {
                            dragging = true;
                            LdSmartRecyclerView.this.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        // onInterceptTouchEvent always returns false, so the listener's own
                        // onTouchEvent is only reached through this direct call.
                        if (dragging) onTouchEvent(rv, e);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        dragging = false;
                        userScrolled = false;
                        break;
                }
                return false;

            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_MOVE) {
                    // For example, a drag to the left (negative deltaX) on a list that cannot
                    // scroll further right gives control back to the parent.
                    float deltaX = e.getX() - downX;
                    boolean canScrollLeft = LdSmartRecyclerView.this.canScrollHorizontally(-1);
                    boolean canScrollRight = LdSmartRecyclerView.this.canScrollHorizontally(1);
                    if ((deltaX < 0 && !canScrollRight) || (deltaX > 0 && !canScrollLeft)) {
                        // Either reached left/right boundary or unscrollable, let parent intercept.
                        LdSmartRecyclerView.this.getParent().requestDisallowInterceptTouchEvent(false);
                        userScrolled = true;
                    }
                }
            }

            // Disallow requests from children are ignored, so the dragging state is kept.
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                // no-op
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean touchResult = super.onTouchEvent(event);
        // Once the gesture has been handed to the parent, report moves as not consumed
        return event.getAction() == MotionEvent.ACTION_MOVE && userScrolled ? false : touchResult;
    }
}
