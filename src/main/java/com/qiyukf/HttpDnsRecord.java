/*
 * Holds one domain's HTTP DNS answer: its IPv4 and IPv6 address lists, the list of addresses
 * chosen for use, a ttl and refresh time, and preference and scoring hints. parseRecords builds
 * records from a JSON object keyed by domain under "data" and keeps only well-formed addresses.
 * isExpired and needsRefresh compare the refresh time against a ttl taken from the HttpDnsManager3
 * config or from the record. applyIpPolicy fills the use list from one or both families, and
 * together with lookupDone that list drives isUseIpReady and isUseIpPending.
 */
package com.qiyukf;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpDnsRecord implements Parcelable {

    /**
     * Rebuilds a record through the Parcel constructor, which reads fields in the same order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<HttpDnsRecord> CREATOR = new Parcelable.Creator<HttpDnsRecord>() {
        @Override
        public HttpDnsRecord createFromParcel(Parcel parcel) {
            return new HttpDnsRecord(parcel);
        }

        @Override
        public HttpDnsRecord[] newArray(int i) {
            return new HttpDnsRecord[i];
        }
    };
    private String domain;
    private List<String> ipv4List;
    private int ipv4ScoreDelay;
    private List<String> ipv6List;
    private int ipv6ScoreDelay;
    /**
     * Reset to false by applyIpPolicy; combined with an empty use list it separates ready from
     * pending.
     */
    private boolean lookupDone;
    private String networkType;
    private String prefer;
    /**
     * Original JSON text of the record, only carried through the parcel and copy paths.
     */
    private String rawJson;
    /**
     * Milliseconds; parseRecords substitutes the current time when the JSON value is missing or 0.
     */
    private long refreshTime;
    private boolean score;
    /**
     * Seconds, as both expiry checks multiply it by 1000; it is -2 when the JSON omits it.
     */
    private long ttl;
    private List<String> useIpList;

    @Override
    public int describeContents() {
        return 0;
    }

    public HttpDnsRecord() {}

    public List<String> getIpv4List() {
        return this.ipv4List;
    }

    public List<String> getIpv6List() {
        return this.ipv6List;
    }

    public void setIpv6ScoreDelay(int i) {
        this.ipv6ScoreDelay = i;
    }

    public int getIpv4ScoreDelay() {
        return this.ipv4ScoreDelay;
    }

    public boolean isScore() {
        return this.score;
    }

    public String getPrefer() {
        return this.prefer;
    }

    public String getNetworkType() {
        return this.networkType;
    }

    public String getDomain() {
        return this.domain;
    }

    public List<String> getUseIpList() {
        return this.useIpList;
    }

    /**
     * Null or empty input is ignored and keeps the previous list. Otherwise the given list itself
     * is wrapped, so later changes through either reference are shared.
     */
    public void setUseIpList(List<String> list) {
        if (list != null && !list.isEmpty()) {
            this.useIpList = Collections.synchronizedList(list);
        }
    }

    public boolean containsUseIp(String str) {
        List<String> list = this.useIpList;
        if (list == null || list.isEmpty()) {
            return false;
        }
        return this.useIpList.contains(str);
    }

    /**
     * A config ttl of -1 means never expire, and any other value of 0 or below falls back to the
     * record's ttl. With a ttl of 60 and refreshTime T, the record is expired from T+60000 ms on.
     * A record ttl of -2 puts the deadline 2000 ms before refreshTime.
     */
    public boolean isExpired() {
        long customTtl = HttpDnsManager3.getInstance().getConfig().getTtl();
        if (customTtl == -1) {
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (customTtl <= 0) {
            customTtl = this.ttl;
        }
        return customTtl * 1000 + this.refreshTime <= currentTimeMillis;
    }

    // true once 90% of the ttl has passed since the last refresh
    public boolean needsRefresh() {
        long customTtl = HttpDnsManager3.getInstance().getConfig().getTtl();
        if (customTtl == -1) {
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (customTtl <= 0) {
            customTtl = this.ttl;
        }
        // With a ttl of 60 and refreshTime T, a refresh is due from T+54000 ms, which is 6 s
        // before isExpired turns true.
        return !(((double) (customTtl * 1000)) * 0.9d + ((double) this.refreshTime) > ((double) currentTimeMillis));
    }

    public void setLookupDone(boolean z) {
        this.lookupDone = z;
    }

    /**
     * Does nothing when the domain is empty. Cases 0 and 1 replace the use list with a copy of one
     * family, but an absent family leaves the old list in place through setUseIpList. Case 2 only
     * appends addresses that are missing to the existing list.
     */
    public void applyIpPolicy(DnsStrategy dnsStrategy) {
        if (!TextUtils.isEmpty(this.domain)) {
            // ordinal 0: IPv4 only, 1: IPv6 only, 2: both, ordered by the preferred family
            switch (dnsStrategy.ordinal()) {
                case 0:
                    setUseIpList(this.ipv4List == null ? null : new ArrayList<>(this.ipv4List));
                    break;
                case 1:
                    setUseIpList(this.ipv6List == null ? null : new ArrayList<>(this.ipv6List));
                    break;
                case 2:
                    if (!TextUtils.equals(this.prefer, "ipv6")) {
                        mergeIpv4IntoUseIp();
                        mergeIpv6IntoUseIp();
                        break;
                    } else {
                        mergeIpv6IntoUseIp();
                        mergeIpv4IntoUseIp();
                        break;
                    }
            }
            // Also reached for ordinals other than 0 to 2, so an empty use list afterwards reads
            // as pending, not ready.
            this.lookupDone = false;
        }
    }

    /**
     * Creates a plain list when none exists and appends each IPv6 address not already present, so
     * duplicates are skipped and first-appearance order is kept.
     */
    public void mergeIpv6IntoUseIp() {
        if (!TextUtils.isEmpty(this.domain)) {
            if (this.useIpList == null) {
                this.useIpList = new ArrayList<>();
            }
            if (this.ipv6List != null && !this.ipv6List.isEmpty()) {
                for (String str : this.ipv6List) {
                    if (!containsUseIp(str)) {
                        this.useIpList.add(str);
                    }
                }
            }
        }
    }

    /**
     * Same as the IPv6 merge but for IPv4; the call order in applyIpPolicy decides which family
     * comes first.
     */
    public void mergeIpv4IntoUseIp() {
        if (!TextUtils.isEmpty(this.domain)) {
            if (this.useIpList == null) {
                this.useIpList = new ArrayList<>();
            }
            if (this.ipv4List != null && !this.ipv4List.isEmpty()) {
                for (String str : this.ipv4List) {
                    if (!containsUseIp(str)) {
                        this.useIpList.add(str);
                    }
                }
            }
        }
    }

    /**
     * Ready means the use list is empty by CollectionUtils2.isEmpty while the lookup has finished;
     * pending is the same empty list with the lookup unfinished.
     */
    public boolean isUseIpReady() {
        return CollectionUtils2.isEmpty(this.useIpList) && this.lookupDone;
    }

    public boolean isUseIpPending() {
        return CollectionUtils2.isEmpty(this.useIpList) && !this.lookupDone;
    }

    /**
     * Empty address lists are left out, as are ipv6ScoreDelay, rawJson and lookupDone. A
     * JSONException only prints its stack and returns what was built so far.
     */
    @Override
    public String toString() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("domain", this.domain);
            jSONObject.put("refreshTime", this.refreshTime);
            jSONObject.put("score", this.score);
            jSONObject.put("prefer", this.prefer);
            jSONObject.put("ipv4ScoreDelay", this.ipv4ScoreDelay);
            jSONObject.put("networkType", this.networkType);
            jSONObject.put("ttl", this.ttl);
            if (!CollectionUtils2.isEmpty(this.ipv4List)) {
                jSONObject.put("ip", new JSONArray(this.ipv4List));
            }
            if (!CollectionUtils2.isEmpty(this.ipv6List)) {
                jSONObject.put("ipv6", new JSONArray(this.ipv6List));
            }
            if (!CollectionUtils2.isEmpty(this.useIpList)) {
                jSONObject.put("useIp", new JSONArray(this.useIpList));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject.toString();
    }

    /**
     * Booleans go out as single bytes; the field order here must match the Parcel constructor
     * exactly.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.domain);
        parcel.writeStringList(this.ipv4List);
        parcel.writeStringList(this.ipv6List);
        parcel.writeStringList(this.useIpList);
        parcel.writeLong(this.ttl);
        parcel.writeLong(this.refreshTime);
        parcel.writeByte((byte) (this.score ? 1 : 0));
        parcel.writeString(this.prefer);
        parcel.writeInt(this.ipv4ScoreDelay);
        parcel.writeInt(this.ipv6ScoreDelay);
        parcel.writeByte((byte) (this.lookupDone ? 1 : 0));
        parcel.writeString(this.networkType);
        parcel.writeString(this.rawJson);
    }

    public HttpDnsRecord(Parcel parcel) {
        this.domain = parcel.readString();
        this.ipv4List = parcel.createStringArrayList();
        this.ipv6List = parcel.createStringArrayList();
        this.useIpList = parcel.createStringArrayList();
        this.ttl = parcel.readLong();
        this.refreshTime = parcel.readLong();
        this.score = parcel.readByte() != 0;
        this.prefer = parcel.readString();
        this.ipv4ScoreDelay = parcel.readInt();
        this.ipv6ScoreDelay = parcel.readInt();
        this.lookupDone = parcel.readByte() != 0;
        this.networkType = parcel.readString();
        this.rawJson = parcel.readString();
    }

    /**
     * Address lists are wrapped rather than copied, so the new record shares their contents with
     * the source; an empty source list leaves null here.
     */
    public HttpDnsRecord(HttpDnsRecord httpDnsRecord) {
        this.domain = httpDnsRecord.domain;
        this.ttl = httpDnsRecord.ttl;
        this.refreshTime = httpDnsRecord.refreshTime;
        this.prefer = httpDnsRecord.prefer;
        this.score = httpDnsRecord.score;
        this.ipv4ScoreDelay = httpDnsRecord.ipv4ScoreDelay;
        this.ipv6ScoreDelay = httpDnsRecord.ipv6ScoreDelay;
        this.lookupDone = httpDnsRecord.lookupDone;
        this.networkType = httpDnsRecord.networkType;
        this.rawJson = httpDnsRecord.rawJson;
        if (httpDnsRecord.ipv4List != null && !httpDnsRecord.ipv4List.isEmpty()) {
            this.ipv4List = Collections.synchronizedList(httpDnsRecord.ipv4List);
        }
        if (httpDnsRecord.ipv6List != null && !httpDnsRecord.ipv6List.isEmpty()) {
            this.ipv6List = Collections.synchronizedList(httpDnsRecord.ipv6List);
        }
        if (httpDnsRecord.useIpList != null && !httpDnsRecord.useIpList.isEmpty()) {
            this.useIpList = Collections.synchronizedList(httpDnsRecord.useIpList);
        }
    }

    /**
     * Returns an empty list for empty text, unparsable JSON or a missing "data" object. Otherwise
     * each domain key whose value is an object yields at most one record.
     */
    public static List<HttpDnsRecord> parseRecords(String json, String networkType) {
        if (TextUtils.isEmpty(json)) {
            return Collections.emptyList();
        }
        ArrayList<HttpDnsRecord> records = new ArrayList<>();
        JSONObject data;
        if (!TextUtils.isEmpty(json)) {
            try {
                data = new JSONObject(json).optJSONObject("data");
            } catch (JSONException e) {
                data = null;
            }
        } else {
            data = null;
        }
        if (data == null) {
            return Collections.emptyList();
        }
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String domain = keys.next();
            JSONObject recordJson = data.optJSONObject(domain);
            if (recordJson != null) {
                // -2 marks a missing ttl.
                long ttl = recordJson.optLong("ttl", -2);
                long refreshTime = recordJson.optLong("refreshTime");
                String prefer = recordJson.optString("prefer");
                boolean score = recordJson.optBoolean("score");
                int ipv4ScoreDelay = recordJson.optInt("ipv4ScoreDelay");
                JSONArray ipArray = recordJson.optJSONArray("ip");
                JSONArray ipv6Array = recordJson.optJSONArray("ipv6");
                JSONArray useIpArray = recordJson.optJSONArray("useIp");
                String recordNetworkType = recordJson.optString("networkType");
                HttpDnsRecord httpDnsRecord = new HttpDnsRecord();
                httpDnsRecord.rawJson = recordJson.toString();
                if (refreshTime == 0) {
                    refreshTime = System.currentTimeMillis();
                }
                httpDnsRecord.refreshTime = refreshTime;
                httpDnsRecord.domain = domain;
                httpDnsRecord.prefer = prefer;
                httpDnsRecord.score = score;
                httpDnsRecord.ipv4ScoreDelay = ipv4ScoreDelay;
                httpDnsRecord.networkType = recordNetworkType;
                List<String> ipv4s = new ArrayList<>();
                List<String> ipv6s = new ArrayList<>();
                List<String> useIps = new ArrayList<>();
                httpDnsRecord.ttl = ttl;
                // Addresses that the validator rejects are dropped silently; the family list stays
                // null if none survive.
                if (ipv6Array != null && ipv6Array.length() > 0) {
                    int length = ipv6Array.length();
                    for (int i = 0; i < length; i++) {
                        String ip = ipv6Array.optString(i);
                        if (!TextUtils.isEmpty(ip) && IpAddressValidator.getInstance().isValidIpv6(ip)) {
                            ipv6s.add(ip);
                        }
                    }
                    if (!ipv6s.isEmpty()) {
                        httpDnsRecord.ipv6List = Collections.synchronizedList(ipv6s);
                    }
                }
                if (ipArray != null && ipArray.length() > 0) {
                    int length = ipArray.length();
                    for (int i = 0; i < length; i++) {
                        String ip = ipArray.optString(i);
                        if (!TextUtils.isEmpty(ip) && IpAddressValidator.getInstance().isValidIpv4(ip)) {
                            ipv4s.add(ip);
                        }
                    }
                    if (!ipv4s.isEmpty()) {
                        httpDnsRecord.ipv4List = Collections.synchronizedList(ipv4s);
                    }
                }
                // useIp entries are taken without validation, and empty ones are kept as empty
                // strings.
                if (useIpArray != null && useIpArray.length() > 0) {
                    int length = useIpArray.length();
                    for (int i = 0; i < length; i++) {
                        useIps.add(useIpArray.optString(i));
                    }
                    httpDnsRecord.setUseIpList(useIps);
                }
                // A domain with no valid IPv4 or IPv6 address is dropped even if useIp had
                // entries.
                if (ipv4s.isEmpty() && ipv6s.isEmpty()) {
                    httpDnsRecord = null;
                }
                if (httpDnsRecord != null) {
                    // The caller's networkType replaces the one read from the JSON.
                    httpDnsRecord.networkType = networkType;
                    records.add(httpDnsRecord);
                }
            }
        }
        return records;
    }
}
