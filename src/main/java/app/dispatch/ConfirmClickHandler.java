/*
 * Handles confirm clicks for two owners: a sync popup, which also receives its checkbox row, or,
 * for any kind other than 0, an input dialog that runs the stored task.
 */
package app.dispatch;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.ld.pay.ui.InputDialogFragment;
import com.ld.obdeza.pop.SyncConfirmPopup;
import app.pay3.DialogInvokeTask;
import ui.binding3.CheckBoxRowBinding;

public final class ConfirmClickHandler implements View.OnClickListener {

    public final int kind;
    public final LifecycleOwner owner;
    public final Object extra;

    public ConfirmClickHandler(LifecycleOwner owner, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }


    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                SyncConfirmPopup.onConfirmClick((SyncConfirmPopup) owner, (CheckBoxRowBinding) extra);
                break;
            default:
                {
                    InputDialogFragment fragment = (InputDialogFragment) owner;
                    DialogInvokeTask task = (DialogInvokeTask) extra;
                    // The showing flag is cleared before the task runs, so the task and anything
                    // it triggers already see the confirm as closed.
                    fragment.setConfirmShowing(false);
                    task.invoke();
                    break;
                }
        }
    }

}
