/*
 * Provides the single LbsLinkCache instance whose cached links are tagged with the QUIC service
 * type.
 */
package com.qiyukf;

import androidx.annotation.NonNull;

import com.qiyukf.nimlib.push.net.lbs.LbsLink;

public class QuicLbsConfig extends LbsLinkCache {

    private static QuicLbsConfig instance;

    private QuicLbsConfig() {
    }

    /**
     * Synchronized lazy creation, so concurrent first calls still produce one instance.
     */
    public static synchronized QuicLbsConfig getInstance() {
        if (instance == null) {
            instance = new QuicLbsConfig();
        }
        return instance;
    }

    @NonNull
    @Override
    public LbsLink.ServiceType getServiceType() {
        return LbsLink.ServiceType.QUIC;
    }
}
