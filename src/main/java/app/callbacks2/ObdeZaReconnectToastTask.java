/*
 * Shows a reconnect toast in a custom bottom-right layout on the control screen. It runs only
 * while the activity is neither finishing nor destroyed, and only for event code 9001. The toast
 * is shifted by the side bar width and the toolbar height when those bars are visible. Any earlier
 * toast kept in the shared toast holder is cancelled first, so only the newest one stays on
 * screen.
 */
package app.callbacks2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.bootstrap.ToastUtils2;
import com.blankj.utilcode.util.StringUtils;
import com.ld.obdeza.activity.ObdeZaControlActivity;

public final class ObdeZaReconnectToastTask implements Runnable {

    public final ObdeZaControlActivity activity;
    public final long eventCode;

    public ObdeZaReconnectToastTask(ObdeZaControlActivity activity, long j) {
        this.activity = activity;
        this.eventCode = j;
    }

    @Override
    public final void run() {
        final ObdeZaControlActivity activity = this.activity;
        final long j = this.eventCode;
        if (!activity.isFinishing() && !activity.isDestroyed() && j == 9001L) {
            // Offsets fall back to 0 when a bar is not visible; e.g. a visible 120 px toolbar adds
            // 120 to the y offset.
            int bottomOffset = activity.getBinding().toolbarLayout.getVisibility() == 0
                    ? activity.getBinding().toolbarLayout.getHeight() : 0;
            int endOffset = activity.getBinding().sideLayout.getVisibility() == 0
                    ? activity.getBinding().sideLayout.getWidth() : 0;
            String message = StringUtils.getString(com.ld.common.R.string.yun_device_reconnect, null);
            View view = LayoutInflater.from(activity).inflate(com.ld.base.R.layout.layout_toast_bottom_right, null);
            ((TextView) view.findViewById(com.ld.base.R.id.tv_toast_message)).setText(message);
            Toast toast = new Toast(activity);
            toast.setView(view);
            toast.setDuration(0);
            // Bottom-end corner, moved clear of the visible bars
            toast.setGravity(8388693,
                    activity.getResources().getDimensionPixelSize(com.ld.base.R.dimen.toast_bottom_right_x) + endOffset,
                    activity.getResources().getDimensionPixelSize(com.ld.base.R.dimen.toast_bottom_right_y) + bottomOffset);
            Toast lastToast = ToastUtils2.lastToast;
            if (lastToast != null) {
                lastToast.cancel();
            }
            // Stored before show, so the next toast shown through this holder cancels this one.
            ToastUtils2.lastToast = toast;
            toast.show();
        }
    }
}
