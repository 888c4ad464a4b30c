package com.qiyukf.httpdns.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

import com.ld.base.arch.base.android.AppContextHolder;

/**
 * Names the current network, the key the HTTP DNS cache files its records under.
 */
public final class NetworkTypeUtil {

    /** "wifi", "mobile", another type's name in lower case, or "none" when not connected. */
    public static String getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) AppContextHolder.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getTypeName().toLowerCase(Locale.ROOT);
    }
}
