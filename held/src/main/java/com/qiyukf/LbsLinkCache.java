/*
 * Keeps an ordered list of server links for one service type, parsed from an LBS response, and
 * hands out the link at the current index. The constructor restores the last response saved in
 * shared preferences under a key built from the service type and app key. It then registers a
 * callback so that later responses with code 200 or 0 replace the list. Connect failures of the
 * current link move the index forward, and running past the end marks the list exhausted. A new
 * response resets the index and the flag. The methods that change the list and the index
 * synchronize on the instance.
 */
package com.qiyukf;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.qiyukf.nim.highavailable.NativeHighAvailableGetLbsResponseCallback;
import com.qiyukf.nimlib.SdkContext;
import com.qiyukf.nimlib.push.net.lbs.LbsLink;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class LbsLinkCache {

    /**
     * The service type is part of the log tag, so logs from caches of different types can be told
     * apart.
     */
    private final String tag = "LinkNextCache_" + getServiceType();
    private final List<LbsLink> cachedLinks = new ArrayList<>();
    /**
     * Index of the link to try; only onLinkNextConnectFailed moves it forward and only updateLinks
     * sets it back to 0.
     */
    private int linkIndex = 0;
    /**
     * Set when getCurrentLink runs past the end of the list; the next updateLinks clears it and
     * resets the TCP link fail count.
     */
    private boolean linksExhausted = false;
    /**
     * The last connected host and port paired with the time that run of successes began.
     */
    private Pair<Pair<String, Integer>, Long> lastSucceededLink = new Pair<>(null, 0L);
    private final Set<Pair<String, Integer>> succeededLinks = new HashSet<>();

    public LbsLinkCache() {
        new HashSet<>();
        String str = SharedPrefsProvider.getPreferences().getString(getCacheKey(), "");
        Logger2.info(tag, "onGetLbsResponse from cache:" + str);
        if (!TextUtils.isEmpty(str)) {
            updateLinks(str);
        }

        HighAvailableManager.getInstance().setLbsResponseCallback(new NativeHighAvailableGetLbsResponseCallback() {
            @Override
            public void onGetLbsResponse(int retCode, String responseStr) {
                Logger2.info(tag, "onGetLbsResponse: " + retCode + " " + responseStr);
                // Only codes 200 and 0 are accepted; any other code leaves the current links as
                // they are.
                if (retCode != 200 && retCode != 0) {
                    return;
                }
                updateLinks(responseStr);
            }
        });
    }

    @NonNull
    public abstract LbsLink.LinkType getServiceType();

    @NonNull
    private String getCacheKey() {
        return getServiceType() + "_CachedLbsResponse_" + SdkContext.getAppKey();
    }

    public LbsLink getCurrentLink() {
        LbsLink link;
        synchronized (this) {
            try {
                if (CollectionUtils2.isEmpty(cachedLinks)) {
                    Logger2.warn(tag, "getCurrentLink: null " + linkIndex);
                    return null;
                }
                // The index is checked against the size first; with 3 links, index 2 returns the
                // third link and index 3 returns null and marks the list exhausted.
                if (linkIndex < cachedLinks.size()) {
                    link = cachedLinks.get(linkIndex % cachedLinks.size());
                    createPair(link.host, link.port);
                    synchronized (this) {
                    }
                } else {
                    Logger2.warn(tag, "getCurrentLink cachedLinks null: " + linkIndex);
                    linksExhausted = true;
                    return null;
                }

                // Each returned link is stamped again on every call with the service type, an
                // unmarked flag and the registry's current endpoint.
                link.setLinkType(getServiceType());
                link.setMarked(false);
                link.setEndpoint(EndpointRegistry.getEndpoint());
                Logger2.info(tag, String.format("getCurrentLink: %s %s", link, linkIndex));
                return link;
            } catch (Exception e) {
                Logger2.error(tag, "getCurrentLink", e);
                return null;
            }
        }
    }

    public void reportConnectSucceed(String host, int port) {
        Logger2.info(tag, "reportConnectSucceed: " + host + " " + port);
        this.succeededLinks.add(createPair(host, port));
    }

    public synchronized void onLinkNextConnectFailed(LbsLink failedLink) {
        Logger2.info(tag, "onLinkNextConnectFailed:" + failedLink);
        // Only a failure of the link at the current index counts; reports about another link, or
        // any report made while the list is empty, are logged and ignored.
        if (CollectionUtils2.isEmpty(this.cachedLinks)
                || !this.cachedLinks.get(this.linkIndex % this.cachedLinks.size()).matches(failedLink)) {
            Logger2.warn(tag, "failedLink mismatch: " + LbsLink.describe(failedLink) + " "
                    + CollectionUtils2.join(this.cachedLinks, ", "));
            return;
        }
        // Failures while the network is unavailable don't advance the index, so a link isn't
        // skipped only because the device is offline.
        if (ConnectionPolicy.isNetworkAvailable(SdkContext.getContext())) {
            this.linkIndex++;
            Logger2.info(tag, "onLinkNextConnectFailed: linkIndex " + this.linkIndex);
        }
    }

    public synchronized void updateLinks(String responseStr) {
        Logger2.info(tag, "onGetLbsResponse before update:" + CollectionUtils2.join(cachedLinks, ", "));
        try {
            List<LbsLink> newLinks = new ArrayList<>();
            // Links are read as strings from the array under the service type's key inside the
            // "common" object; a missing object or array gives an empty list.
            final JSONObject commonObj = new JSONObject(responseStr).optJSONObject("common");
            if (commonObj != null) {
                JSONArray linksArr = commonObj.optJSONArray(getServiceType().a());
                if (linksArr != null) {
                    for (int i = 0; i < linksArr.length(); i++) {
                        newLinks.add(new LbsLink(linksArr.getString(i)));
                    }
                }
            }
            // The raw response is saved before the swap so the next construction restores it. A
            // parse error throws before this point, leaving both the saved response and the list
            // unchanged.
            SharedPrefsProvider.getPreferences().edit().putString(getCacheKey(), responseStr).commit();

            // The exhaustion state is checked before it is cleared, so the TCP link fail count is
            // reset only when the old list had been used up.
            if (this.linksExhausted) {
                NetworkTrace.getInstance().resetTcpLinkFailCount();
                Logger2.info(tag, "onGetLbsResponse to resetTcpLinkFailCount: " + this.linksExhausted);
            }
            this.linksExhausted = false;
            this.linkIndex = 0;
            this.cachedLinks.clear();
            this.cachedLinks.addAll(newLinks);
            this.lastSucceededLink = new Pair<>(null, 0L);
        } catch (Throwable throwable) {
            Logger2.error(tag, "onGetLbsResponse:" + responseStr, throwable);
        }

        Logger2.info(tag, "onGetLbsResponse after update:" + CollectionUtils2.join(cachedLinks, ", "));
    }

    public synchronized void onLinkNextConnectSucceed(String host, int port) {
        Logger2.info(tag, "onLinkNextConnectSucceed: " + host + " " + port);
        Pair<String, Integer> connectedLink = createPair(host, port);
        long timestamp = TimeUtils.now();
        // A repeated success on the same host and port keeps the earlier timestamp; only a
        // different host or port starts a new pair.
        if (connectedLink.equals(this.lastSucceededLink.first)) {
            Logger2.info(tag, String.format("onLinkNextConnectSucceed: %s %s -> %s", connectedLink,
                    this.lastSucceededLink.second, timestamp));
        } else {
            this.lastSucceededLink = new Pair<>(connectedLink, timestamp);
        }
    }

    private static Pair<String, Integer> createPair(String host, int port) {
        return new Pair<>(host, port);
    }
}
