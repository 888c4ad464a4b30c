package com.ld.web.ui;

/**
 * Posted on API 35+ once the content is set: lays the root out again, so the padding the
 * system-bar insets gave it is in place before the keyboard listener measures the container.
 */
public final class RootLayoutTask implements Runnable {
    public final WebSupportActivity activity;

    public RootLayoutTask(WebSupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getMBinding().root.requestLayout();
    }
}
