/*
 * Process-wide cache of HTTP DNS records, held in one static map from network type to a map of
 * domain to record. save and getRecord copy records, so those callers do not share instances with
 * the cache. The active, expiring and collected key lists read the map for the network type
 * reported at call time, so a network switch exposes a different set. Six methods lock on the
 * singleton; save and isExcluded take no lock themselves, though save goes through the
 * synchronized put.
 */
package com.qiyukf;

import android.text.TextUtils;

import com.qiyukf.httpdns.util.NetworkTypeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LocalSessionCache implements ServerAddressConstants {

    /**
     * The instance is created when this holder class is first initialized, which happens on the
     * first getInstance call.
     */
    public static class InstanceHolder {
        private final static LocalSessionCache instance = new LocalSessionCache();

        public static LocalSessionCache getInstance() {
            return instance;
        }
    }

    public static LocalSessionCache getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The outer map is a plain HashMap guarded by the instance lock; each inner map is a
     * ConcurrentHashMap.
     */
    private static final Map<String, Map<String, HttpDnsRecord>> cache = new HashMap<>(8);


    /**
     * Returns a copy, so changes to the result do not reach the cache. An empty domain, or a
     * domain not cached on the current network, gives null.
     */
    public synchronized HttpDnsRecord getRecord(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return null;
        }
        String networkType = NetworkTypeUtil.getNetworkType();
        // Read of the outer HashMap under the same lock as put.
        Map<String, HttpDnsRecord> recordMap = cache.get(networkType);
        if (recordMap != null) {

            HttpDnsRecord record = recordMap.get(domain);
            if (record != null) {
                return new HttpDnsRecord(record);
            }

        }
        return null;
    }

    //重置指定网络下所有记录的状态
    public synchronized void deactivateAll(String networkType) {

        Map<String, HttpDnsRecord> recordMap = cache.get(networkType);
        if (recordMap == null || recordMap.isEmpty()) {
            return;
        }

        // Only the lookup-done flag is cleared; the records stay in the map.
        for (HttpDnsRecord record : recordMap.values()) {
            if (record != null) {
                record.setLookupDone(false);
            }
        }
    }

    /**
     * The network key comes from the record, not the current network, so a record can be filed
     * under a network other than the active one. With a non-empty domain, a null record throws
     * here before anything is stored.
     */
    public synchronized void put(String domain, HttpDnsRecord record) {
        if (!TextUtils.isEmpty(domain)) {
            String networkType = record.getNetworkType();
            Map<String, HttpDnsRecord> recordMap = cache.get(networkType);
            if (recordMap == null) {
                recordMap = new ConcurrentHashMap<>();
                cache.put(networkType, recordMap);
            }
            recordMap.remove(domain);

            recordMap.put(domain, record);

        }
    }

    public void save(HttpDnsRecord record) {
        if (record == null || TextUtils.isEmpty(record.getDomain())) {
            return;
        }
        // Stores a copy keyed by the record's own domain, so later edits to the caller's record do
        // not reach the cache.
        HttpDnsRecord newRecord = new HttpDnsRecord(record);
        put(newRecord.getDomain(), newRecord);
    }

    public synchronized List<String> getActiveKeys() {

        String networkType = NetworkTypeUtil.getNetworkType();
        Map<String, HttpDnsRecord> recordMap = cache.get(networkType);
        if (recordMap == null || recordMap.size() == 0) {
            return Collections.emptyList();
        } else {
            List<String> validDomains = new ArrayList<>(recordMap.size());

            for (String domain : recordMap.keySet()) {
                HttpDnsRecord record = recordMap.get(domain);
                // Adds the domain read from each record rather than the map key; the two match for
                // records that arrived through save.
                if (record != null && !record.isExpired()) {
                    validDomains.add(record.getDomain());
                }
            }
            return validDomains;
        }

    }

    /**
     * Domains cached on the current network whose record is due for a refresh (90% of its ttl
     * gone).
     */
    public synchronized List<String> getExpiringHosts() {
        Map<String, HttpDnsRecord> recordMap = cache.get(NetworkTypeUtil.getNetworkType());
        List<String> expiring = new ArrayList<>();
        // An unknown network yields an empty list that the caller may modify.
        if (recordMap != null) {
            for (HttpDnsRecord record : recordMap.values()) {
                if (record != null && record.needsRefresh()) {
                    expiring.add(record.getDomain());
                }
            }
        }
        return expiring;
    }

    private LocalSessionCache() {

    }

    /**
     * Reads the blacklist from the current config on every call; a null list excludes nothing.
     */
    public boolean isExcluded(String domain) {

        List<String> excludeDomains = HttpDnsManager3.getInstance().getConfig().getDomainBlackList();
        if (excludeDomains != null && excludeDomains.contains(domain)) {
            return true;
        }
        return false;
    }

    /**
     * Unions the hot list, the keys stored under uid in the network-keyed map, and the keys for
     * the current network; the set removes duplicates, and blacklisted hosts are dropped
     * afterwards. For example, hot list [a, b] plus cached [b, c] with b blacklisted gives a and
     * c, in unspecified HashSet order.
     */
    public synchronized List<String> collectKeys(String uid) {
        Set<String> keys = new HashSet<>();
        Map<String, Map<String, HttpDnsRecord>> records = LocalSessionCache.cache;

        List<String> domains = HttpDnsManager3.getInstance().getConfig().getDomainHotList();
        if (domains != null && !domains.isEmpty()) {
            keys.addAll(domains);
        }
        if (records != null && !records.isEmpty()) {
            Map<String, HttpDnsRecord> map = records.get(uid);
            Map<String, HttpDnsRecord> store = records.get(NetworkTypeUtil.getNetworkType());
            if (map != null && !map.isEmpty()) {
                keys.addAll(map.keySet());
            }
            if (store != null && !store.isEmpty()) {
                keys.addAll(store.keySet());
            }
        }
        Iterator<String> ks = keys.iterator();
        while (ks.hasNext()) {
            String host = ks.next();
            if (isExcluded(host)) {
                ks.remove();
            }
        }
        return new ArrayList<>(keys);
    }

}
