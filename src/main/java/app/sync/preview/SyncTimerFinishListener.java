/*
 * Implements SelectDialog's timer-finish listener interface while holding a SelectDialog and a
 * standalone preview; both references are fixed at construction and it declares no methods of its
 * own.
 */
package app.sync.preview;

import com.ld.common.ui.SelectDialog;

public final class SyncTimerFinishListener implements SelectDialog.TimerFinishLister {
    public final SelectDialog dialog;
    public final StandaloneSyncPreview preview;

    public SyncTimerFinishListener(SelectDialog dialog, StandaloneSyncPreview preview) {
        this.dialog = dialog;
        this.preview = preview;
    }
}
