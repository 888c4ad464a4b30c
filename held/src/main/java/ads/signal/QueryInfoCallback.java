/*
 * Adapts Google Mobile Ads query generation to a SignalCallback. Success forwards the stored
 * signalId, the query string and the QueryInfo, while failure forwards only the message; listener
 * must be set before either callback runs.
 */
package ads.signal;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import scar.SignalCallback;

public final class QueryInfoCallback extends QueryInfoGenerationCallback {

    public SignalCallback listener;
    public String signalId;

    @Override
    public final void onSuccess(QueryInfo queryInfo) {
        listener.onSuccess(signalId, queryInfo.getQuery(), queryInfo);
    }

    @Override
    public final void onFailure(String mError) {
        listener.onFailure(mError);
    }
}
