package com.ld.legacy;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * @description: arrrouter初始化封装
 **/
public class ARouterInitHelper {

    public static void init(boolean isDebug, Application application) {
        if (isDebug) {
            // Logging and debug mode are turned on before init, so they apply to the
            // initialization itself.
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();   // 开启调试模式
        }
        ARouter.init(application);
    }
}
