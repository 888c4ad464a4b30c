package net.brimeza;

import com.adjust.sdk.OnGoogleAdIdReadListener;

import kotlin.text.StringsKt;

import kotlinx.coroutines.CancellableContinuation;

import java.util.Map;

import app.log.ServiceLocator;
import ads.impl.S2STrackingServer;

/**
 * Receives the Google advertising id and hands it to a waiting coroutine.
 */
public final class GoogleAdIdRequest implements OnGoogleAdIdReadListener {
    public Object tracker;
    public Object continuation;
    /** A request AsyncTasks.execute posts (LdAnalytics' event): where to, and its JSON fields. */
    public String url;
    public Map<String, Object> params;

    @Override
    public void onGoogleAdIdRead(String gpsAdId) {
        // A null or blank id never overwrites the stored tracker id. The continuation still
        // receives the raw value below.
        if (gpsAdId != null && !StringsKt.isBlank((CharSequence) gpsAdId)) {
            ((S2STrackingServer) this.tracker).setGpsId(gpsAdId);
        }

        String logValue = gpsAdId;
        // Null and empty become a marker in the log. A whitespace-only id is logged as is.
        if (gpsAdId == null || gpsAdId.length() == 0) {
            logValue = "null_or_empty";
        }

        ServiceLocator.logBusinessLdap(
                "ITrackS2SServer gpsAdId callback, value:".concat(logValue)
        );

        // The continuation resumes only while active, so a callback arriving after cancellation or
        // completion is ignored.
        if (((CancellableContinuation<String>) this.continuation).isActive()) {
            // A successful Result is the value itself, so it is passed as is.
            ((CancellableContinuation<String>) this.continuation).resumeWith(gpsAdId);
        }
    }

    public GoogleAdIdRequest(String gpsAdId, S2STrackingServer tracker, CancellableContinuation<String> continuation) {
        this.tracker = tracker;
        this.continuation = continuation;
    }

    public GoogleAdIdRequest() {}

} // end of class
