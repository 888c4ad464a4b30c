/*
 * Detects the soft keyboard from layout passes. On each global layout it measures the anchor
 * view's visible window frame and, when that height differs from the last one, reports show or
 * hide to the observer's listener. The last height is kept on the shared KeyboardStateObserver, so
 * repeated layouts at an unchanged height fire nothing.
 */
package app.device4;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.ld.obdeza.utils.KeyboardStateObserver;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeyboardStateObserver keyboardState;

    public KeyboardVisibilityListener(KeyboardStateObserver keyboardStateObserver) {
        this.keyboardState = keyboardStateObserver;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        KeyboardStateObserver keyboardStateObserver = this.keyboardState;
        Rect rect = new Rect();
        keyboardStateObserver.mAnchorView.getWindowVisibleDisplayFrame(rect);
        int visibleHeight = rect.bottom - rect.top;
        if (visibleHeight != keyboardStateObserver.mVisibleHeight) {
            int height = keyboardStateObserver.mAnchorView.getRootView().getHeight();
            // keyboard counts as shown when it covers more than a quarter of the root view
            if (height - visibleHeight > height / 4) {
                KeyboardStateObserver.OnKeyboardVisibilityListener showListener = keyboardStateObserver.mVisibilityListener;
                if (showListener != null) {
                    showListener.onKeyboardShow();
                }
            } else {
                KeyboardStateObserver.OnKeyboardVisibilityListener hideListener = keyboardStateObserver.mVisibilityListener;
                if (hideListener != null) {
                    hideListener.onKeyboardHide();
                }
            }
            // Stored after notifying, so a listener that reads mVisibleHeight still sees the
            // previous value.
            keyboardStateObserver.mVisibleHeight = visibleHeight;
        }
    }
}
