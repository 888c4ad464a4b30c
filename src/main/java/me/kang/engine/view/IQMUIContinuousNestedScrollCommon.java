/*
 * Shared contract for both nested scroll parts. A parent injects an OnScrollNotifier, which the
 * view calls to report its position, range and scroll-state changes. Scroll position can be saved
 * to and restored from a Bundle.
 */
package me.kang.engine.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

public interface IQMUIContinuousNestedScrollCommon {

    void injectScrollNotifier(IQMUIContinuousNestedScrollCommon.OnScrollNotifier scrollNotifier);

    void saveScrollInfo(@NonNull Bundle bundle);

    void restoreScrollInfo(@NonNull Bundle bundle);

    interface OnScrollNotifier {
        void notify(int currentScroll, int scrollOffsetRange);

        void onScrollStateChange(View child, int scrollY);
    }

}
