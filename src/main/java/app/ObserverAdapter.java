/*
 * Reacts to observed values in one of three ways, chosen by kind, with target cast to the matching
 * owner. With kind 0, an ApkDownloadManager records and handles a WorkStatus. With kind 1, the buy
 * activity's loading popup is shown or dismissed from a Boolean. With any other kind,
 * MainActivity's message badge is toggled from an Integer count. Each branch logs the value it
 * received before acting on it.
 */
package app;

import androidx.lifecycle.Observer;

import com.ld.obdeza.activity.ObdeZaBuyNewActivity;
import com.brireria.cloudphonenet.ui.activity.main.MainActivity;

import app.log.ServiceLocator;

import java.util.LinkedHashMap;

/**
 * 按 kind 分派观察到的事件
 * */
public final class ObserverAdapter implements Observer {
    public final int kind;
    /**
     * Its runtime type must match kind: ApkDownloadManager for 0, ObdeZaBuyNewActivity for 1,
     * MainActivity for anything else. A mismatch throws ClassCastException in onChanged.
     */
    public final Object target;

    public ObserverAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        boolean z = false;
        Object target = this.target;
        switch (kind) {
            case 0: {
                ApkDownloadManager manager = (ApkDownloadManager) target;
                WorkStatus status = (WorkStatus) obj;
                // The started flag is set before the status is published and handled, so anything
                // reading the status sees the download marked as started.
                manager.getStarted().set(true);
                manager.getStatus().setValue(status);
                ServiceLocator.logErrorMessage("observe event:" + status);
                manager.handleStatus(status, false);
                return;
            }
            case 1: {
                ObdeZaBuyNewActivity activity = (ObdeZaBuyNewActivity) target;
                int i = ObdeZaBuyNewActivity.ZERO;
                // A null or non-Boolean value sets bool to null, and the event is then ignored.
                Boolean bool = obj instanceof Boolean ? (Boolean) obj : null;
                if (bool != null) {
                    boolean show = bool.booleanValue();
                    LinkedHashMap serviceMap = ServiceLocator.serviceMap;
                    ServiceLocator.logBusinessLdap("[buy-loading] loading event: show=" + show + ", isShow=" + activity.getLoadingPopup().isShow());
                    // Shows the popup only when it is not already showing, which avoids a second
                    // show call.
                    if (show && !activity.getLoadingPopup().isShow()) {
                        activity.getLoadingPopup().show();
                    }
                    // Only show=false while the popup is showing continues on to smartDismiss. For
                    // example, show=false with isShow=true dismisses it, while show=true or an
                    // already hidden popup returns here.
                    if (show || !activity.getLoadingPopup().isShow()) {
                        return;
                    }
                    activity.getLoadingPopup().smartDismiss();
                    return;
                }
                return;
            }
            default: {
                MainActivity activity2 = (MainActivity) target;
                Integer num = (Integer) obj;
                int i2 = MainActivity.INITIAL_INDEX;
                LinkedHashMap serviceMap2 = ServiceLocator.serviceMap;
                ServiceLocator.logBusinessWithTag("app-msg", "collect event count:" + num);
                // A null count or zero leaves z false and clears the badge. A count such as 3
                // turns it on.
                if (num != null && num.intValue() > 0) {
                    z = true;
                }
                activity2.bottomBar.handleMsgCornerMarket(z);
            }
        }
    }
}
