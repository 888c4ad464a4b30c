/*
 * Forwards the results of Google Mobile Ads query-info generation to a QueryListener, attaching
 * the ad unit id on success.
 */
package privoria;

import adsignal.QueryListener;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public final class PrivoRiaCallback extends QueryInfoGenerationCallback {
    /**
     * Both fields must be set before the SDK calls back, because a null listener makes either
     * callback throw.
     */
    public QueryListener listener;
    public String adUnitId;

    @Override
    public void onFailure(String str) {
        listener.onFailure(str);
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        listener.onSuccess(adUnitId, queryInfo.getQuery(), queryInfo);
    }
}
