/*
 * Image view that the user drags around inside its parent; on release it animates to the nearer
 * left or right edge, and a near-still press counts as a click. After each snap it reports its
 * position as fractions of the parent's width and height to a DragChangeListener. setXYPosition
 * stores such fractions and requests a layout, and onLayout converts them back to pixels for the
 * current parent size before snapping again. Parent size is read on each layout and each
 * touch-down, and every touch event is consumed.
 */
package com.ld.obdeza.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 对悬浮窗口的拖动 控制
 */
public class DragFloatActionButton extends AppCompatImageView {
    // 父布局
    private ViewGroup parent;
    // 父布局高度
    private int parentHeight;
    // 父布局宽度
    private int parentWidth;
    // 上次的 x
    private int lastX;
    // 上次的 y
    private int lastY;
    // 移动视图的监听回调
    private DragChangeListener mDragChangeListener;
    /**
     * 缓存  x,y上次位置的比例
     */
    private float cacheXRatio = -1;
    /**
     * Both ratios start at -1, meaning no stored position; onLayout restores nothing while
     * cacheXRatio is negative.
     */
    private float cacheYRatio = -1;


    //点击事件
    private OnClickListener onClickListener;
    //按下的点的坐标X
    private int downX = 0;
    //按下的点的坐标Y
    private int downY = 0;
    // 抬起的点的坐标X
    private int upX = 0;
    // 抬起的点的坐标Y
    private int upY = 0;



    /**
     * Ratios are position over parent size; for example x 270 in a 1080-wide parent is reported as
     * 0.25.
     */
    public interface DragChangeListener {
        void onDragChange(float cacheXRatio, float cacheYRatio);
    }

    /**
     * 当父布局改变的时候， 对于  x,y 需要跟着变化位置
     */
    public void setXYPosition(float newXRatio, float newYRatio) {
        this.cacheXRatio = newXRatio;
        this.cacheYRatio = newYRatio;
        // The layout pass that follows runs onLayout, which applies the new ratios against the
        // parent's current size.
        requestLayout();
    }

    /**
     * Static entry point used by both animation-end listeners to recompute and report the ratios.
     */
    public static void updatePositionOf(DragFloatActionButton dragView) {
        dragView.updateDragViewPosition();
    }

    private void moveHide(int x) {
        // The x argument is compared to half the parent width; with a 1080-wide parent, 600 snaps
        // right and 400 snaps left. xBy moves by the remaining distance, so width 120 at x 700
        // moves 260 to end at 960.
        if (x >= (parentWidth / 2)) {
            // 靠右吸附
            animate().setInterpolator(new DecelerateInterpolator())
                    .setDuration(500).xBy(parentWidth - getWidth() - getX())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Runs once the slide finishes, so the reported ratios reflect the
                            // final edge position.
                            updatePositionOf(DragFloatActionButton.this);
                        }
                    }).start();
        } else {
            // 靠左吸附
            ObjectAnimator oa1 = ObjectAnimator.ofFloat(this, "x", getX(), 0);
            oa1.setInterpolator(new DecelerateInterpolator());
            oa1.setDuration(500);
            oa1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    updatePositionOf(DragFloatActionButton.this);
                }
            });
            // Animates the x property from the current position to 0, the parent's left edge.
            oa1.start();//不要忘了start~~
        }
    }

    /**
     * 更新位置
     */
    private void updateDragViewPosition() {
        // Skips reporting until a listener exists and the parent has a measured size, so the
        // ratios never divide by zero.
        if (mDragChangeListener != null && parentWidth > 0 && parentHeight > 0) {
            // 更新缓存值
            cacheXRatio = getX() / parentWidth;
            cacheYRatio = getY() / parentHeight;
            // 回调给父布局
            mDragChangeListener.onDragChange(cacheXRatio, cacheYRatio);
        }
    }

    // 设置移动的监听
    public void setDragChangeListener(DragChangeListener dragChangeListener) {
        this.mDragChangeListener = dragChangeListener;
    }

    // 获得对应的父布局
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        ViewParent viewParent = getParent();
        if (viewParent != null) {
            parent = (ViewGroup) viewParent;
            parentHeight = parent.getHeight();
            parentWidth = parent.getWidth();
            // 如果有缓存的 x,y坐标，就要根据缓存设置位置
            float toX = parentWidth * cacheXRatio;
            float toY = parentHeight * cacheYRatio;
            // Restores only when a ratio was stored and the computed point lies within the parent;
            // the initial -1 ratio fails here and leaves the view where layout put it.
            if (!(cacheXRatio >= 0 && toX <= parentWidth && toY >= 0 && toY <= parentHeight)) {
                return;
            }
            setX(toX);
            setY(toY);
            lastX = (int) toX;
            lastY = (int) toY;
            // lastX now holds the view's own x, and the snap uses it to choose an edge and then
            // reports the result to the listener.
            moveHide(lastX);
        }
    }

    /**
     * 在此方法中对悬浮窗 移动进行处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used so that moving the view does not shift the reference
        // frame between events.
        int curX = (int) event.getRawX();
        int curY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                ViewParent parent = getParent();
                lastX = curX;
                downX = curX;
                lastY = curY;
                downY = curY;
                if (null != parent) {
                    // Stops the parent from intercepting this gesture, for example as a scroll,
                    // while the view is being dragged.
                    parent.requestDisallowInterceptTouchEvent(true);
                    this.parent= (ViewGroup) parent;
                    parentHeight = this.parent.getHeight();
                    parentWidth = this.parent.getWidth();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Each move adds only the offset since the previous event; the view at 100 with
                // the finger going 300 to 320 ends at 120.
                int deltaX = curX - lastX;
                int deltaY = curY - lastY;

                float fromX = getX();
                float fromY = getY();
                fromX += deltaX;
                fromY += deltaY;
                //避免不能拖动到 左边
                if (fromX < 0) {
                    fromX = 0;
                } else if (fromX > (parentWidth - getWidth())) {
                    fromX = (parentWidth - getWidth());
                }


                //避免不能拖动到 上面
                int topOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
                // Vertical position is clamped to [0, parentHeight - height - topOffset];
                // topOffset converts 0 dp and is therefore 0.
                if (fromY < 0) {
                    fromY = 0;
                } else if (fromY > (parentHeight - getHeight() - topOffset)) {
                    fromY = (parentHeight - getHeight() - topOffset);
                }


                setX(fromX);
                setY(fromY);
                lastX = curX;
                // Stored so the next move measures its delta from this event.
                lastY = curY;
                break;
            }
            case MotionEvent.ACTION_UP: {
                upX = (int) event.getRawX();
                upY = (int) event.getRawY();
                // Larger of the horizontal and vertical distance between press and release; down
                // (100,200) and up (105,208) give 8.
                int max_dx = Math.max(Math.abs(Math.abs(upX) - Math.abs(downX)), Math.abs(Math.abs(upY) - Math.abs(downY)));
                // Travel of 10 pixels or less counts as a tap, which calls the view's own listener
                // before the snap.
                if (max_dx <= 10 && null != onClickListener) {
                    onClickListener.onClick();
                }
                // The snap decision here uses the raw screen x of the release point.
                moveHide(curX);
            }
        }
        // Returning true consumes every event, including actions the switch ignores.
        return true;
    }

    /**
     * 点击事件监听
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        // The nested OnClickListener type hides View's, so this is a separate overload; taps reach
        // only the listener stored here.
        this.onClickListener = onClickListener;
    }
  public  interface OnClickListener {
         void onClick();
    }


    public DragFloatActionButton(Context context) {
       super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }
}
