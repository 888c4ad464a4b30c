/*
 * Waits on a background thread until the given pool has no active tasks, then calls the callback
 * with true on the main thread unless the task was cancelled.
 */
package app.upload2;

import android.os.AsyncTask;

import com.ld.common.listener.SmileCallback1;

import java.util.concurrent.ThreadPoolExecutor;

public final class PoolDrainTask extends AsyncTask {
    public final ThreadPoolExecutor executor;
    public final SmileCallback1<Boolean> callback;

    public PoolDrainTask(SmileCallback1<Boolean> callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        String[] strings = (String[]) objects;
        // Waits until the pool has no active tasks or the task is cancelled
        if (this.executor != null) {
            // Rechecks the active count continuously without sleeping; cancel() ends the loop
            // because isCancelled is tested on each pass. Tasks still queued and not yet started
            // are not counted by getActiveCount.
            while(!isCancelled() && this.executor.getActiveCount() != 0) {
            }
        }
        // true is returned even after cancellation; with a null executor it is returned at once.
        return true;
    }

    @Override
    public final void onPostExecute(Object o) {
        super.onPostExecute((Boolean) o);
        // After cancellation AsyncTask calls onCancelled instead of this method, and the check
        // also keeps the callback from firing in that case.
        if (this.callback != null && !isCancelled()) {
            this.callback.done(true);
        }
    }

    @Override
    public final void onProgressUpdate(Object[] objects) {
        super.onProgressUpdate((Integer[]) objects);
    }
}
