/*
 * Editor-action listener for the IP proxy search field. On the search action it removes the
 * activity's search task from the activity's handler and runs it at once on the calling thread.
 * The handler and the task are shared with the activity, which posts the same task.
 */
package app.callbacks2;

import android.os.Handler;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ld.obdeza.activity.IpProxyListActivity;

import app.actions.DispatchTask;

public final class IpProxySearchEditorListener implements TextView.OnEditorActionListener {
    public final IpProxyListActivity activity;

    public IpProxySearchEditorListener(final IpProxyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(final TextView textView, final int n, final KeyEvent keyEvent) {
        // 3 is EditorInfo.IME_ACTION_SEARCH: run the pending search right away
        if (n == 3) {
            final IpProxyListActivity activity = this.activity;
            final Handler handler = activity.searchHandler;
            final DispatchTask searchTask = activity.searchTask;
            // Removing the task first means a copy already posted to the handler cannot run a
            // second time after this direct run.
            handler.removeCallbacks(searchTask);
            searchTask.run();
            return true;
        }
        final int initial_PAGE = IpProxyListActivity.INITIAL_PAGE;
        // Actions other than search return false and get the framework's default handling.
        return false;
    }
}
