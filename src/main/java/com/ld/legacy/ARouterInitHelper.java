package com.ld.legacy;

import android.app.Application;
import android.util.Log;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @description: arrrouter初始化封装
 **/
public class ARouterInitHelper {

    private static final String TAG = "ARouterInitHelper";

    /**
     * 各模块生成的路由根索引（ARouter$$Root$$<模块名>）
     */
    static final String[] MODULES = {"app", "obdeza", "help", "mine", "message", "pay", "timer", "web", "welfare"};

    private static final String ROOT_PREFIX = "com.alibaba.android.arouter.routes.ARouter$$Root$$";

    public static void init(boolean isDebug, Application application) {
        if (isDebug) {
            // Logging and debug mode are turned on before init, so they apply to the
            // initialization itself.
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();   // 开启调试模式
        }
        ARouter.init(application);
        registerRoots();
    }

    /**
     * ARouter finds the root indexes by scanning the APK's dex files. Where there are none to scan
     * (a JVM run), the scan finds nothing, so each module's root is registered here by name and
     * its groups are added through the public API. On a device the groups are then simply loaded
     * once more. A module whose index is not in the build is skipped.
     */
    static void registerRoots() {
        for (String module : MODULES) {
            Map<String, Class<? extends IRouteGroup>> groups = new LinkedHashMap<>();
            try {
                IRouteRoot root = (IRouteRoot) Class.forName(ROOT_PREFIX + module).getConstructor().newInstance();
                root.loadInto(groups);
            } catch (ClassNotFoundException e) {
                continue;
            } catch (Exception e) {
                Log.w(TAG, "route root of " + module + " failed: " + e);
                continue;
            }
            for (Class<? extends IRouteGroup> group : groups.values()) {
                try {
                    ARouter.getInstance().addRouteGroup(group.getConstructor().newInstance());
                } catch (Exception | LinkageError e) {
                    Log.w(TAG, "route group " + group.getName() + " failed: " + e);
                }
            }
        }
    }
}
