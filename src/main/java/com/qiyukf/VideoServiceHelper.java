/*
 * Reaches an optional video service through reflection, so this code runs whether or not the base
 * module classes are present. getService resolves the service once and caches both the instance
 * and whether the lookup worked. Each public method then looks up its target method by name on the
 * interface and invokes it. A missing service or a reflective failure ends in a neutral result: 0,
 * false, or no action.
 */
package com.qiyukf;

import android.content.Context;

import com.qiyukf.module.log.base.AbsUnicornLog;

import java.lang.reflect.Method;

import org.json.JSONObject;

public final class VideoServiceHelper {

    private static Object s;

    /**
     * Null means the lookup has not been tried yet; TRUE or FALSE then stays for the life of the
     * process, so a failed lookup is not repeated.
     */
    private static Boolean sAvail;

    private static Object getService() {
        if (sAvail == null) {
            try {
                Class<?> helperCls = Class.forName("com.qiyukf.basemodule.ServiceHelper");
                Class<?> videoCls = Class.forName("com.qiyukf.basemodule.interfaces.VideoService");
                Method getMethod = helperCls.getMethod("getService", Class.class);
                // getService is static, so invoke receives null as the receiver. If it returns
                // null, the service is still marked available, but getService will return null.
                s = getMethod.invoke(null, videoCls);
                sAvail = Boolean.TRUE;
            } catch (Throwable ignored) {
                sAvail = Boolean.FALSE;
                AbsUnicornLog.i("VideoServiceHelper", "base module not available, video features disabled.");
            }
        }
        // The cached instance is handed out only after a lookup that succeeded.
        return sAvail == Boolean.TRUE ? s : null;
    }

    public static int getVideoVersion() {
        Object service = getService();
        if (service == null) {
            AbsUnicornLog.i("VideoServiceHelper", "getVideoVersion Video service is not available");
            // 0 is returned for a missing service, a failed call and a non-Integer result alike,
            // so callers cannot tell these cases apart.
            return 0;
        }
        try {
            Class<?> cls = Class.forName("com.qiyukf.basemodule.interfaces.VideoService");
            Method method = cls.getMethod("getVideoVersion");
            Object result = method.invoke(service);
            if (result instanceof Integer) {
                return (int) result;
            } else {
                AbsUnicornLog.e("VideoServiceHelper", "getVideoVersion returned unexpected type: " + (result == null ? "null" : result.getClass().getName()));
                return 0;
            }
        } catch (Throwable e) {
            AbsUnicornLog.e("VideoServiceHelper", "getVideoVersion failed", e);
            return 0;
        }
    }

    public static void sendCmd(int cmd, String content) {
        Object service = getService();
        if (service == null) {
            // A missing service is skipped silently; only invocation failures are logged, together
            // with the command number.
            return;
        }

        try {
            Class<?> cls = Class.forName("com.qiyukf.basemodule.interfaces.VideoService");
            Method method = cls.getMethod("receiveCmd", int.class, String.class);
            method.invoke(service, cmd, content);
        } catch (Throwable e) {
            AbsUnicornLog.e("VideoServiceHelper", "invokeVideoCmd failed, cmd=" + cmd, e);
        }
    }

    public static void openAnswerAndDialing(Context context, JSONObject data) {
        // A null context returns before the service is resolved, so no lookup happens on this
        // call.
        if (context == null) {
            return;
        }
        Object service = getService();
        if (service == null) {
            return;
        }
        try {
            Class<?> cls = Class.forName("com.qiyukf.basemodule.interfaces.VideoService");
            Method method = cls.getMethod("openAnswerAndDialing", Context.class, JSONObject.class);
            method.invoke(service, context, data);
        } catch (Throwable e) {
            AbsUnicornLog.e("VideoServiceHelper", "openAnswerAndDialing failed", e);
        }
    }

    public static boolean isSupportVideo(Context context, String appKey, String uid, int version, String extId) {
        Object service = getService();
        if (service == null) {
            AbsUnicornLog.i("VideoServiceHelper", "isSupportVideo Video service is not available");
            return false;
        }
        try {
            Class<?> cls = Class.forName("com.qiyukf.basemodule.interfaces.VideoService");
            Method method = cls.getMethod("isSupportVideo", Context.class, String.class, String.class, int.class, String.class);
            // The int argument is boxed for invoke, and reflection unboxes it to match the int
            // parameter.
            Object result = method.invoke(service, context, appKey, uid, version, extId);
            if (result instanceof Boolean) {
                return (boolean) result;
            }
        } catch (Throwable e) {
            AbsUnicornLog.e("VideoServiceHelper", "isSupportVideo failed", e);
        }
        // Reached when the call throws or returns anything other than a Boolean, including null.
        return false;
    }
}
