/*
 * Routes a view click to one of six screen or popup actions chosen by kind, with target holding
 * the popup, dialog or activity that owns the click. Kinds 0 to 4 pick explicit branches, and any
 * other value finishes the transfer result screen. The target is cast inside onClick, so a
 * mismatched kind and target only shows up as a ClassCastException on the first click.
 */
package app.dispatch;

import android.view.KeyEvent;
import android.view.View;

import app.base.BaseActivity2;
import com.facebook.internal.WebDialog;
import com.ld.base.arch.base.android.BaseActivity;
import com.ld.pay.ui.TransferResultActivity;
import com.ld.welfare.pop.PopCpiInfo;
import com.ld.obdeza.activity.AuthorizeRecordActivity;
import com.ld.obdeza.activity.IpProxyBatchUnbindActivity;
import com.ld.obdeza.pop.SyncConfirmPopup;

public final class ClickActionDispatcher implements View.OnClickListener {

    public final int kind;
    public final KeyEvent.Callback target;

    /**
     * Takes the target first and the kind second, the reverse of the order used by the
     * three-argument dispatchers.
     */
    public ClickActionDispatcher(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                SyncConfirmPopup.onCloseClick((SyncConfirmPopup) target, view);
                break;
            case 1:
                WebDialog.c((WebDialog) target, view);
                break;
            case 2:
                PopCpiInfo.onCloseClick((PopCpiInfo) target, view);
                break;
            case 3:
                {
                    // The click goes through the activity's own back handling, so any override of
                    // onBackPressed still applies.
                    BaseActivity activity = (AuthorizeRecordActivity) target;
                    activity.onBackPressed();
                    break;
                }
            case 4:
                {
                    IpProxyBatchUnbindActivity activity = (IpProxyBatchUnbindActivity) target;
                    activity.showUnbindConfirm();
                    break;
                }
            default:
                {
                    BaseActivity2 activity = (TransferResultActivity) target;
                    activity.finish();
                    break;
                }
        }
    }

}
