/*
 * Produces bidding signals by asking Google Mobile Ads to generate a QueryInfo for an ad format.
 * The result arrives asynchronously through a QueryInfoCallback, which forwards it to a
 * SignalCallback built from the caller's callback and listener. getSCARSignalForHB picks a fixed
 * signal id per format and delegates to getSCARSignal, and adRequestBuilder must be assigned
 * before any signal request.
 */
package ads.signal;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.a_2;

import app.model2.AdFormatType;
import adrequest.AdRequestBuilderHolder;
import scar.ScarSignalListener;
import scar.ScarSignalProvider;
import scar.SignalCallback;

/**
* Generates Google Mobile Ads signals for bidding using Scar Signal Adapter.
*/
public final class QueryInfoSignalProvider extends ScarSignalProvider {

    public AdRequestBuilderHolder adRequestBuilder;

    public final AdFormat toAdFormat(AdFormatType format) {
        // The mapping follows AdFormatType's declaration order through ordinal(), so reordering
        // that enum changes the result; ordinals 0, 1 and 2 give interstitial, rewarded and
        // banner, and anything else gives UNKNOWN.
        switch (format.ordinal()) {
            case 0:
                return AdFormat.INTERSTITIAL;
            case 1:
                return AdFormat.REWARDED;
            case 2:
                return AdFormat.BANNER;
        }
        return AdFormat.UNKNOWN;
    }

    @Override
    public final void getSCARSignal(Context mContext, String mSignalId, AdFormatType
            mAdFormatType, a_2 callback, ScarSignalListener parent) {
        AdRequest adRequest = adRequestBuilder.getRequestBuilder().build();

        var listener = new SignalCallback<>(callback, null, parent);
        var generateCallback = new QueryInfoCallback();
        generateCallback.signalId = mSignalId;
        generateCallback.listener = listener;
        QueryInfo.generate(mContext, toAdFormat(mAdFormatType), adRequest, generateCallback);
    }

    @Override
    public final void getSCARSignalForHB(Context context, AdFormatType format, a_2 callback, ScarSignalListener parent) {
        // Ids follow the same ordinal order as toAdFormat, so ordinal 1 yields the rewarded id
        // paired with AdFormat.REWARDED.
        String mSignalId = switch (format.ordinal()) { case 0 -> "gmaScarBiddingInterstitialSignal"; case 1 -> "gmaScarBiddingRewardedSignal"; case 2 -> "gmaScarBiddingBannerSignal"; default -> "";};
        getSCARSignal(context, mSignalId, format, callback, parent);
    }
}
