package com.ld.web.ui;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/**
 * 处理键盘弹出时webview布局
 */
public final class KeyboardPaddingListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Holds the activity so each layout pass can reach containerLayout; the same Rect is refilled
     * on every call instead of being allocated.
     */
    public final WebSupportActivity activity;
    public final Rect visibleFrame;

    public KeyboardPaddingListener(WebSupportActivity activity) {
        this.activity = activity;
        this.visibleFrame = new Rect();
    }

    @Override
    public final void onGlobalLayout() {

        // Area of containerLayout that is visible to the user
        activity.containerLayout.getWindowVisibleDisplayFrame(visibleFrame);

        // On keyboard pop, screen height will be reduced by some height.
        // The difference is the keyboard height.
        int screenHeight = activity.containerLayout.getRootView().getHeight();
        // Visible height is bottom minus top, so a status bar also counts toward the difference;
        // e.g. root 2000, visible frame 0..1100 gives 900.
        int keyboardHeight = screenHeight - (visibleFrame.bottom - visibleFrame.top);

        // The 15% threshold keeps small insets such as system bars from counting as a keyboard;
        // with root 2000 the cutoff is 300 px.
        if (keyboardHeight > screenHeight * 0.15) { // If keyboard height is greater than 15% of total height of the screen.
            // Keyboard is visible
            // Let's add a padding equal to the keyboard height.
            // The containerLayout will expand an extra height of `keyboardHeight`
            // The webview height needs to be constrained to make it scrollable.
            // By adding a bottom-padding of keyboard height, we are able to do this.
            // The webview content now needs to be scrolled by approximately keyboardHeight hence it becomes scrollable.
            activity.containerLayout.setPadding(0, 0, 0, keyboardHeight);
        } else {
            // Remove bottom padding. This is when keyboard is invisible.
            activity.containerLayout.setPadding(0, 0, 0, 0);
        }
    }
}
