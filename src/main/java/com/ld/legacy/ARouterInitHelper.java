package com.ld.legacy;

import android.app.Application;
import android.util.Log;

import java.lang.reflect.Method;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * @description: arrrouter初始化封装
 **/
public class ARouterInitHelper {

    private static final String TAG = "ARouterInitHelper";

    /**
     * 各模块生成的路由分组（ARouter$$Group$$<分组名>）
     */
    static final String[] GROUPS = {"arouter", "module_main", "module_login", "module_home", "module_welfare", "module_help",
            "module_discovery", "module_mine", "module_msg", "module_pay", "module_phone", "module_schedule", "module_web"};

    private static final String GROUP_PREFIX = "com.alibaba.android.arouter.routes.ARouter$$Group$$";

    public static void init(boolean isDebug, Application application) {
        if (isDebug) {
            // Logging and debug mode are turned on before init, so they apply to the
            // initialization itself.
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();   // 开启调试模式
        }
        ARouter.init(application);
        registerGroups();
    }

    /**
     * ARouter finds the route indexes by scanning the APK's dex files. Where there are none to scan
     * (a JVM run), the scan finds nothing, so each group is registered here by name through the
     * public API. A group is registered on its own, not through its module's root index, so it
     * works as soon as the screens it names are in the build, even while another group of the same
     * module is not; a group that is not in the build is skipped. On a device the groups are then
     * simply loaded once more.
     */
    static void registerGroups() {
        for (String name : GROUPS) {
            try {
                IRouteGroup group = (IRouteGroup) Class.forName(GROUP_PREFIX + name).getConstructor().newInstance();
                ARouter.getInstance().addRouteGroup(group);
            } catch (ClassNotFoundException e) {
                // not in this build
            } catch (Exception | LinkageError e) {
                Log.w(TAG, "route group " + name + " failed: " + e);
            }
        }
        // ARouter's own group ("arouter", its interceptor service) is among them. init() looked
        // the interceptor service up before the group was there, so it is looked up again.
        try {
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (Exception e) {
            Log.w(TAG, "interceptor service failed: " + e);
        }
    }
}
