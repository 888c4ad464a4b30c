/*
 * Groups small static helpers with two SDK callbacks. The helpers join strings, color a TextView
 * from a fetched value, and build log messages before passing them to logging calls. As a
 * FeatureManager.Callback, it forwards the completion flag to AppEventsManager$start$1.i. As an
 * LDInitializeListener, it logs the reported status, message and map, then sets
 * MainAdManager.initStatus to true.
 */
package com.alibaba.sdk.android.httpdns.f;

import android.graphics.Color;
import android.widget.TextView;

import com.alibaba.sdk.android.httpdns.log.HttpDnsLog;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.ld.mediation.LDInitializeListener;
import com.ld.mediation.adapter.LDAdAdapter;
import com.qiyukf.pe0;
import com.xiaomi.channel.commonutils.logger.c_2;

import java.util.LinkedHashMap;
import java.util.Map;

import ads.MainAdManager;
import app.log.ServiceLocator;
import observable.ObservableValue;
import util.ThreadUtils2;

public final class j_2 implements FeatureManager.Callback, LDInitializeListener {
    /**
     * Joins the four parts in order with no separator; a null part shows up as the text "null".
     */
    public static String a(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static void b(TextView tv) {
        // Color.parseColor throws IllegalArgumentException if the fetched string is not a
        // recognized color.
        tv.setTextColor(Color.parseColor(
            pe0.b().a().y().g()
        ));
    }

    public static void c(String tag, String msg) {
        // The tag is put directly before msg, with no space between them.
        HttpDnsLog.c(new StringBuilder(tag).append(msg).toString());
    }

    public static void d(String tag, String prefix, Throwable t) {
        c_2.c(prefix, new StringBuilder(tag).append(t).toString());
    }

    @Override
    public void onCompleted(boolean success) {
        AppEventsManager$start$1.i(success);
    }

    @Override
    public void onInitialized(LDAdAdapter.InitializationStatus status, String msg, Map xtra) {
        LinkedHashMap entries = ServiceLocator.entries;
        ServiceLocator.logBusinessLdap(
            new StringBuilder("ld-sdk callback>>> status:")
                .append(status).append(", msg:").append(msg)
                .append(", map:").append(xtra).append("<<<")
                .toString()
        );
        ObservableValue<Boolean> st = MainAdManager.initStatus;
        Boolean ok = Boolean.TRUE;
        // Set directly on the main thread, otherwise post the value.
        if (ThreadUtils2.isMainThread()) {
            st.setValue(ok);
        } else {
            st.postValue(ok);
        }
    }
}
