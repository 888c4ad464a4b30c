/*
 * Singleton front for HTTP-based DNS lookups. It answers host queries from LocalSessionCache and
 * passes misses to HttpDnsResolver on BackgroundExecutor. resolveHost strips the scheme and calls
 * resolveHosts with a ResolveRequest that carries the callback. The call returns a cached address
 * or null at once, and a background lookup reports later through that callback. checkNetworkChange
 * tracks the network type, clears the cache of the network being left and stores it as
 * previousNetwork, which preloadHosts reads; of the lifecycle methods, only refresh does work.
 */
package com.qiyukf;

import android.content.Context;
import android.text.TextUtils;

import com.qiyukf.httpdns.util.NetworkTypeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HttpDnsManager3 implements HttpDnsLifecycle {
    private static final String TAG = "[fh]";
    private static boolean enabled = false;
    private static boolean firstRun = true;
    /**
     * Paired with the double-checked lock in getInstance, volatile ensures that a thread seeing a
     * non-null instance sees it fully built; the inner null check stops two threads that both
     * passed the outer one from creating two.
     */
    private static volatile HttpDnsManager3 instance;
    private DnsOptions config;
    private String currentNetwork = "";
    private Context context;
    /**
     * Keeps its initial value until the first network change is seen.
     */
    private String previousNetwork = "";

    private HttpDnsManager3() {
    }

    public static HttpDnsManager3 getInstance() {
        if (instance == null) {
            synchronized (HttpDnsManager3.class) {
                if (instance == null) {
                    instance = new HttpDnsManager3();
                }
            }
        }
        return instance;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void refresh() {
        // The full refresh runs on the background executor, so this returns at once.
        BackgroundExecutor.execute(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                HttpDnsResolver.getInstance().refreshAll();
            }
        });
    }

    @Override
    public void release() {
    }

    public Context getContext() {
        return this.context;
    }

    public DnsOptions getConfig() {
        // Built on first use and reused by every later call.
        if (this.config == null) {
            this.config = DnsOptions.Builder.build();
        }
        return this.config;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void preloadHosts() {
        // Keys are collected on the calling thread now, and only the resolution itself runs in the
        // background.
        final List<String> collectKeys = LocalSessionCache.getInstance().collectKeys(this.previousNetwork);
        BackgroundExecutor.execute(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                HttpDnsResolver.getInstance().resolve(collectKeys);
            }
        });
    }

    public void checkNetworkChange() {
        String network = NetworkTypeUtil.getNetworkType();
        // The first call only records the network type, with no cache clearing or notification.
        if (firstRun) {
            firstRun = false;
            this.currentNetwork = network;
        } else if (!TextUtils.isEmpty(network) && !network.equals(this.currentNetwork)) {
            // Remember the network being left so its cached entries can be dropped
            String str = this.currentNetwork;
            this.previousNetwork = str;
            this.currentNetwork = network;
            if (!firstRun) {
                // Drops the cached entries that belong to the network just left.
                HttpDnsManager2.getInstance().clearCache(str);
            }
            NetworkChangeNotifier.getInstance().notifyChanged();
            HttpDnsResolver.getInstance().onNetworkChanged();
        }
    }

    public Map<String, HttpDnsRecord> resolveHosts(List<String> list, Marker2 marker) {
        if (CollectionUtils2.isEmpty((Collection<?>) list)) {
            // Returns the shared immutable empty map, so callers must not add to the result in
            // this case.
            return Collections.EMPTY_MAP;
        }
        HashMap hashMap = new HashMap();
        final Set<String> arrayList = new HashSet<>();
        if (!CollectionUtils2.isEmpty((Collection<?>) list)) {
            DnsOptions config = getConfig();
            for (String str : list) {
                // Blank and excluded hosts are skipped entirely: they are neither returned nor
                // resolved.
                if (!TextUtils.isEmpty(str) && !LocalSessionCache.getInstance().isExcluded(str)) {
                    HttpDnsRecord record = LocalSessionCache.getInstance().getRecord(str);
                    // Missing, pending or expired records go to the lookup set, and the set also
                    // removes duplicate names from the input list.
                    if (record == null || record.isUseIpPending() || record.isExpired()) {
                        arrayList.add(str);
                    } else if (!record.isUseIpReady()) {
                        String domain = record.getDomain();
                        config.getClass();
                        hashMap.put(domain, record);
                    }
                }
            }
        }
        final DnsOptions config2 = getConfig();
        // No task is started when every host was answered from the cache, so the callback then
        // never fires.
        if (!CollectionUtils2.isEmpty((Collection<?>) arrayList)) {
            BackgroundExecutor.execute(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    // Hosts whose entries are about to expire are added to this same batch rather
                    // than being resolved separately.
                    if (config2 != null && config2.isRefreshExpiringCache()) {
                        List<String> expiringHosts = LocalSessionCache.getInstance().getExpiringHosts();
                        if (!CollectionUtils2.isEmpty((Collection<?>) expiringHosts)) {
                            arrayList.addAll(expiringHosts);
                        }
                    }
                    List<HttpDnsRecord> resolved = HttpDnsResolver.getInstance().resolve(new ArrayList(arrayList));
                    // Starts from the cached results, then fresh records overwrite any cached
                    // record for the same domain.
                    HashMap hashMap2 = new HashMap(hashMap);
                    if (!CollectionUtils2.isEmpty((Collection<?>) resolved)) {
                        for (HttpDnsRecord httpDnsRecord : resolved) {
                            if (httpDnsRecord != null && !TextUtils.isEmpty(httpDnsRecord.getDomain())) {
                                hashMap2.put(httpDnsRecord.getDomain(), httpDnsRecord);
                            }
                        }
                    }
                    if (marker != null) {
                        ResolveRequest request = (ResolveRequest) marker;
                        List<String> arrayList2 = new ArrayList<>();
                        // The callback is reached only when the combined map has entries.
                        if (hashMap2.size() > 0) {
                            HttpDnsRecord httpDnsRecord2 = (HttpDnsRecord) hashMap2.get(request.host);
                            if (httpDnsRecord2 != null) {
                                arrayList2 = httpDnsRecord2.getUseIpList();
                            }
                            if (request.callback != null) {
                                // An empty or missing address list calls both overloads with null;
                                // otherwise, for a record listing [a, b], the callback gets [a, b]
                                // and then a.
                                if (CollectionUtils2.isEmpty((Collection<?>) arrayList2)) {
                                    request.callback.onResolved((List<String>) null);
                                    request.callback.onResolved((String) null);
                                    return;
                                }
                                request.callback.onResolved(arrayList2);
                                request.callback.onResolved(arrayList2.get(0));
                            }
                        }
                    }
                }
            });
        }
        // Holds only cached records; results from the background lookup reach the caller only
        // through the callback.
        return hashMap;
    }

    public String resolveHost(String str, DnsCallback callback) {
        String str2;
        if (!TextUtils.isEmpty(str)) {
            // Strip the scheme to get the bare host name
            if (str.contains("http://")) {
                str2 = str.replace("http://", "");
            } else {
                str2 = str;
            }

            if (str2.contains("https://")) {
                str2 = str2.replace("https://", "");
            }
        } else {
            // A null or empty input becomes a null host, which resolveHosts skips, so this method
            // then returns null.
            str2 = null;
        }
        List<String> arrayList = new ArrayList<>();
        List<String> arrayList2 = new ArrayList<>();
        arrayList2.add(str2);
        // The request carries the stripped host, so the background lookup and the map lookup below
        // use the same key as the cache.
        Map<String, HttpDnsRecord> resolveHosts = resolveHosts(arrayList2, new ResolveRequest(this, str2, callback));
        if (resolveHosts != null && resolveHosts.size() > 0) {
            HttpDnsRecord httpDnsRecord = resolveHosts.get(str2);
            if (httpDnsRecord != null) {
                arrayList = httpDnsRecord.getUseIpList();
            }

        }
        // Only the first address is returned; on a cache miss this returns null while the lookup
        // is still running, and the answer comes through the callback.
        if (!CollectionUtils2.isEmpty((Collection<?>) arrayList)) {
            return arrayList.get(0);
        }
        return null;
    }

    @Override
    public void destroy() {
    }
}
