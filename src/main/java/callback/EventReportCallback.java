package callback;

import android.util.Log;

/**
 * The answer to a request that AsyncTasks ran: an event report wants nothing back, so a failure is
 * only logged and the event is lost.
 */
public class EventReportCallback {

    private static final String TAG = "AsyncTasks";

    public void onResult(int code, String body) {
        if (code < 200 || code >= 300) {
            Log.w(TAG, "request answered " + code + ": " + body);
        }
    }

    public void onFailure(Exception e) {
        Log.w(TAG, "request failed: " + e.getMessage());
    }
}
