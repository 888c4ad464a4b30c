/*
 * Hands out one HttpDnsService per account. Each is created through the d_2 given to the
 * constructor and kept in a map, so later calls with the same account get the same instance.
 */
package com.alibaba.sdk.android.httpdns.f;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.alibaba.sdk.android.httpdns.impl.ErrorImpl;
import com.alibaba.sdk.android.httpdns.log.HttpDnsLog;

import java.util.HashMap;

public class e_2 {

    private final d_2 a_5;

    private final HashMap<String, HttpDnsService> a_6;
    /**
     * One shared error stub, returned for every null or empty account.
     */
    private final ErrorImpl a = new ErrorImpl();

    public e_2(d_2 callback) {
        a_5 = callback;
        a_6 = new HashMap<>();
    }

    // Returns the cached service for the account, creating it on first use;
    // an empty account yields an error stub.
    public HttpDnsService a(Context context, String account, String secretKey) {
        if (account == null || account.equals("")) {
            HttpDnsLog.e("init httpdns with emtpy account!!");
            return a;
        }

        HttpDnsService service = a_6.get(account);
        if (service == null) {
            service = a_5.a(context, account, secretKey);
            a_6.put(account, service);
        } else {
            // A cached f_2 gets the newly passed secret key; a cached service of any other type is
            // returned as it is.
            if (service instanceof f_2) {
                ((f_2) service).b(secretKey);
            }
        }

        return service;
    }
}
