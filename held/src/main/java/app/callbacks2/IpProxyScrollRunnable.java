/*
 * Scrolls the proxy-add form so a focused input field stays visible above the soft keyboard.
 * Unless forced, it first checks whether the keyboard is up by measuring how much of the screen
 * lies below the window's visible frame; if it is not, it asks the activity to schedule another
 * attempt with a higher retry count. Once it proceeds, it works out where the field sits inside
 * the scroll content and inside the visible area. It smooth-scrolls only when the field is cut off
 * at the top or bottom margin.
 */
package app.callbacks2;

import android.graphics.Rect;
import android.widget.EditText;

import com.ld.obdeza.activity.IpProxyAddActivity;

import kotlin.ranges.RangesKt;

import me.jessyan.autosize.utils.AutoSizeUtils;
import ui.binding3.FormBinding4;
import app.log.ServiceLocator;

public final class IpProxyScrollRunnable implements Runnable {

    /**
     * When true, the keyboard check and retries are skipped and the scroll math runs at once.
     */
    public final boolean forced;
    public final IpProxyAddActivity activity;
    public final EditText editText;
    /**
     * Number of earlier attempts; a run with a count of 5 or more stops silently if the keyboard
     * is still hidden.
     */
    public final int retryCount;

    public IpProxyScrollRunnable(boolean z, IpProxyAddActivity ipProxyAddActivity, EditText editText, int i) {
        this.forced = z;
        this.activity = ipProxyAddActivity;
        this.editText = editText;
        this.retryCount = i;
    }

    @Override
    public final void run() {
        final boolean force = this.forced;
        final IpProxyAddActivity ipProxyAddActivity = this.activity;
        final EditText editText = this.editText;
        boolean needScroll = true;
        if (!force) {
            Rect rect = new Rect();
            ((FormBinding4) ipProxyAddActivity.getBinding()).rootLayout.getWindowVisibleDisplayFrame(rect);
            int heightPixels = ipProxyAddActivity.getResources().getDisplayMetrics().heightPixels;
            // Height covered below the visible frame, taken as the keyboard height; e.g. a 2400 px
            // screen with frame bottom 1500 gives 900.
            int keyboardHeight = heightPixels - rect.bottom;
            // The keyboard counts as shown once it covers more than 15% of the screen
            boolean keyboardShown;
            // With a 2400 px screen the threshold is 360, so a covered height of 900 counts as
            // shown and 200 does not.
            if (keyboardHeight > heightPixels * 0.15) {
                keyboardShown = true;
            } else {
                keyboardShown = false;
            }
            ServiceLocator.log("\u68c0\u67e5\u6eda\u52a8\u6761\u4ef6 - \u952e\u76d8\u9ad8\u5ea6: " + keyboardHeight
                    + ", \u8f6f\u952e\u76d8\u5f39\u51fa: " + keyboardShown + ", \u91cd\u8bd5\u6b21\u6570: \u5df2\u5b8c\u6210");
            if (!keyboardShown) {
                // Try again later, at most five times
                final int retryCount = this.retryCount;
                if (retryCount < 5) {
                    // The retry goes through the activity with retryCount + 1, so each attempt
                    // raises the count by one; a chain started at 0 runs at most five retries, and
                    // the run with count 5 ends it.
                    ipProxyAddActivity.scrollToInput(editText, retryCount + 1, false);
                    return;
                }
                return;
            }
        }
        // Measured again because the forced path skipped the first measurement.
        Rect rect = new Rect();
        ((FormBinding4) ipProxyAddActivity.getBinding()).rootLayout.getWindowVisibleDisplayFrame(rect);
        int keyboardHeight = ipProxyAddActivity.getResources().getDisplayMetrics().heightPixels - rect.bottom;
        int[] scrollLocation = new int[2];
        ((FormBinding4) ipProxyAddActivity.getBinding()).scrollView.getLocationOnScreen(scrollLocation);
        int[] editLocation = new int[2];
        editText.getLocationOnScreen(editLocation);
        // Field top relative to the scroll view top on screen; adding the current scrollY below
        // turns it into a position in the scroll content.
        int offsetInScroll = editLocation[1] - scrollLocation[1];
        int relativeY = ((FormBinding4) ipProxyAddActivity.getBinding()).scrollView.getScrollY() + offsetInScroll;
        int visibleTop = editLocation[1];
        int top = rect.top;
        // Field top measured from the top of the visible frame, which the margin checks below
        // compare against.
        int positionInVisible = visibleTop - top;
        int visibleHeight = rect.bottom - top;
        int topMargin = AutoSizeUtils.dp2px(ipProxyAddActivity, 20.0F);
        int bottomMargin = AutoSizeUtils.dp2px(ipProxyAddActivity, 10.0F);
        // Target leaves 20 dp above the field and lifts it further by 40% of the keyboard height;
        // e.g. relativeY 1200, topMargin 60 and keyboard 900 give 1200 - 60 - 360 = 780.
        int targetScrollY = relativeY - topMargin - (int) (keyboardHeight * 0.4);
        int height = editText.getHeight();
        // Field bottom in visible-area coordinates; a field within 10 dp of the bottom edge, or
        // less than 20 dp from the top, still counts as needing a scroll.
        int editBottom = positionInVisible + height;
        // No scrolling needed while the field sits fully inside the visible area
        if (editBottom < visibleHeight - bottomMargin && positionInVisible >= topMargin) {
            needScroll = false;
        }
        StringBuilder builder = androidx.appcompat.view.menu.d_2.e(relativeY, positionInVisible,
                "\u6eda\u52a8\u8be6\u60c5 - EditText\u76f8\u5bf9\u4f4d\u7f6e: ",
                ", \u5728\u53ef\u89c1\u533a\u57df\u4f4d\u7f6e: ", ", \u53ef\u89c1\u9ad8\u5ea6: ");
        androidx.core.text.d_2.g(visibleHeight, height, ", EditText\u9ad8\u5ea6: ", ", \u952e\u76d8\u9ad8\u5ea6: ", builder);
        androidx.core.text.d_2.g(keyboardHeight, editBottom, ", EditText\u5e95\u90e8: ", ", \u9700\u8981\u6eda\u52a8: ", builder);
        ServiceLocator.log(builder.append(needScroll).toString());
        if (needScroll) {
            // Clamped at 0 because the target goes negative for fields near the top of the
            // content; e.g. relativeY 100 with the numbers above gives -320 and scrolls to the
            // top.
            int coerceAtLeast = RangesKt.coerceAtLeast(targetScrollY, 0);
            ServiceLocator.log("\u6267\u884c\u6eda\u52a8\u5230\u4f4d\u7f6e: " + coerceAtLeast);
            ((FormBinding4) ipProxyAddActivity.getBinding()).scrollView.smoothScrollTo(0, coerceAtLeast);
        }
    }
}
