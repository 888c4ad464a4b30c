/*
 * Immutable, serializable value object that exposes a history record's url, secret key, tag,
 * client type and attachment through IHistoryRecord. The attachment arrives as a string and is
 * converted to a map once, in the constructor. Because the field is final, every getAttach call
 * returns that same map instance.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.migration.model.IHistoryRecord;
import com.qiyukf.nimlib.session.ExtensionConverter;

import java.io.Serializable;
import java.util.Map;

public class HistoryRecord implements IHistoryRecord, Serializable {
    private final String url;
    private final String secretKey;
    private final String tag;
    private final Map<String, Object> attach;
    private final int clientType;

    public HistoryRecord(String url, String secretKey, String tag, String attach, int time, int clientType) {
        this.url = url;
        this.secretKey = secretKey;
        this.tag = tag;
        this.attach = ExtensionConverter.toMap(attach);
        this.clientType = clientType;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Map<String, Object> getAttach() {
        return attach;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public int getClientType() {
        return clientType;
    }

    @Override
    public String getSecretKey() {
        return secretKey;
    }
}
