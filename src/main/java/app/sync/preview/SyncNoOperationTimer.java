/*
 * Countdown for the no-operation dialog: each second it rewrites the exit button label with the
 * seconds left, and when time runs out it dismisses the dialog and runs the confirm listener.
 */
package app.sync.preview;

import android.os.CountDownTimer;

import com.ld.obdeza.sync.SyncNoOperationDialog;

import app.callbacks.DispatchFunction0;
import ui.binding3.DialogSyncNoOperationBinding;

public final class SyncNoOperationTimer extends CountDownTimer {
    public final SyncNoOperationDialog dialog;

    public SyncNoOperationTimer(SyncNoOperationDialog syncNoOperationDialog) {
        // 5100 ms in total with 1000 ms ticks; the extra 100 ms keeps tick values just above whole
        // seconds, so division by 1000 yields 5, 4, 3, 2, 1.
        super(5100L, 1000L);
        this.dialog = syncNoOperationDialog;
    }

    @Override
    public final void onFinish() {
        SyncNoOperationDialog syncNoOperationDialog = this.dialog;
        // Dismissal happens before the listener runs, and a null listener just leaves the dialog
        // closed.
        syncNoOperationDialog.dismissSafely();
        DispatchFunction0 listener = syncNoOperationDialog.getConfirmListener();
        if (listener != null) {
            listener.invoke();
        }
    }

    @Override
    public final void onTick(long j) {
        SyncNoOperationDialog syncNoOperationDialog = this.dialog;
        DialogSyncNoOperationBinding binding = syncNoOperationDialog.getBinding();
        // A null binding skips this tick's label update without stopping the timer.
        if (binding == null) {
            return;
        }
        // Math.max keeps the shown value at 1 or more: a tick with 900 ms left would divide to 0
        // but displays 1.
        int max = Math.max(1, (int) (j / 1000));
        binding.btnExit.setText(syncNoOperationDialog.buildExitLabel(max));
    }
}
