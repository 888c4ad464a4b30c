// Stand-in for Google Mobile Ads (play-services-ads), written for this project from its callers.
package com.google.android.gms.ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInAds;

/** Bidding signal; generation always succeeds with an empty query string. */
public final class QueryInfo {
    private final String query;

    private QueryInfo(String query) { this.query = query; }

    public String getQuery() { return query; }

    public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback callback) {
        StandInAds.post(() -> callback.onSuccess(new QueryInfo("")));
    }
}
