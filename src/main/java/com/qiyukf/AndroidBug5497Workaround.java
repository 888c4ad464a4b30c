/*
 * Adjusts the height of the activity's content view as the visible window area changes. attach
 * registers a global layout listener on the first child of the content frame. On the first layout
 * it records that child's height. After any later change in visible height, it either shrinks the
 * child to the visible height or restores the recorded height.
 */
package com.qiyukf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Resizes the content view when the soft keyboard shows or hides.
 */
public class AndroidBug5497Workaround {

    public static void attach(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private View contentView;
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentParams;
    private int statusBarHeight;

    private int originalHeight;
    private boolean firstLayout = true;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout root = activity.findViewById(android.R.id.content);
        contentView = root.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // This height is recorded before any resize, so it is the value restored
                        // when the keyboard hides.
                        if (firstLayout) {
                            originalHeight = contentView.getHeight();
                            firstLayout = false;
                        }
                        possiblyResizeChildOfContent();
                    }
                });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        statusBarHeight = DensityUtils.getStatusBarHeight();
    }

    private void possiblyResizeChildOfContent() {
        Rect rc = new Rect();
        contentView.getWindowVisibleDisplayFrame(rc);
        // The visible frame's height already excludes the status bar, so the content ends where
        // the keyboard begins.
        int usableHeightNow = rc.bottom - rc.top;
        // lastVisibleHeight starts at 0, so the first layout always runs the check; later layouts
        // with an unchanged visible height are skipped.
        if (usableHeightNow != lastVisibleHeight) {
            int usableHeightSansKeyboard = contentView.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Example: a root height of 2000 and a visible height of 1100 give a difference of
            // 900, which is above 500, so the content is set to 1100; a visible height of 1950
            // gives 50, which restores the original height.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                contentParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // keyboard probably just became hidden
                contentParams.height = originalHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = usableHeightNow;
        }
    }

}
