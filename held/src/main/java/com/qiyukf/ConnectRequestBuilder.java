/*
 * Collects integer-keyed connection parameters, a ConnectConfig and a timeout through chained
 * setters, then hands all three with a host to a connector made by ConnectorFactory. build reads
 * whatever state is current, so every setter must run before it; policy stays null and timeout 0
 * if their setters were never called.
 */
package com.qiyukf;

import android.util.SparseArray;

import com.qiyukf.nimlib.push.net.lbs.HostAddress;

public final class ConnectRequestBuilder {
    private final SparseArray<Object> params = new SparseArray<>();
    private ConnectConfig policy;
    private long timeout;

    /**
     * A null value deletes the key rather than storing null. Locking on params guards the array
     * against concurrent puts and removes.
     */
    public <T> ConnectRequestBuilder putParam(int key, T value) {
        if (value == null) {
            synchronized (params) {
                params.remove(key);
            }
        } else {
            synchronized (params) {
                params.put(key, value);
            }
        }
        return this;
    }

    public ConnectRequestBuilder setPolicy(ConnectConfig policy) {
        this.policy = policy;
        return this;
    }

    public ConnectRequestBuilder setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public ChannelHandlerContext build(HostAddress host) {
        return new ConnectorFactory()
                .create()
                .connect(host, params, policy, timeout);
    }
}
