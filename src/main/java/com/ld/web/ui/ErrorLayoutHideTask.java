package com.ld.web.ui;

import android.view.View;

/** After a retry loaded the page, the error block that the failure showed goes away. */
public final class ErrorLayoutHideTask implements Runnable {
    public final WebActivity activity;

    public ErrorLayoutHideTask(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.errorLayout != null) {
            activity.errorLayout.setVisibility(View.GONE);
        }
    }
}
