/*
 * When run, removes the result state held for one position from the activity's operation state
 * controller. Integer.valueOf boxing selects remove(Object), so position is never read as a list
 * index.
 */
package app.callbacks2;

import com.ld.obdeza.activity.SyncOperationActivity;

public final class RemoveTimestampTask implements Runnable {
    public final SyncOperationActivity activity;
    public final int position;

    public RemoveTimestampTask(SyncOperationActivity syncOperationActivity, int i) {
        this.activity = syncOperationActivity;
        this.position = i;
    }

    @Override
    public final void run() {
        this.activity.getOperationStateController().getResultStates().remove(Integer.valueOf(this.position));
    }
}
