/*
 * Sets an activity window's status bar to a given color and chooses status bar icons that contrast
 * with it. The window draws its own system bar backgrounds with translucency cleared, and then it
 * is colored. On Android 6.0 and later, a light color sets the light-status-bar flag and a dark
 * one clears it. Any error, such as a context that is not an Activity, is logged and ignored.
 */
package com.qiyukf;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;

import com.qiyukf.module.log.base.AbsUnicornLog;

public class StatusBarColor {

    /**
     * 设置状态颜色
     * android 6.0+ 可以修改状态栏文字颜色
     */
    public static void setStatusBarColor(Context context, @ColorInt int color) {
        try {
            //设置状态栏颜色
            Window window = ((Activity) context).getWindow();
            int currentapiVersion = Build.VERSION.SDK_INT;
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //保持布局稳定
            int flagLayoutStable = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // This replaces every earlier visibility flag with the layout-stable flag alone, and
            // the light flag below is read back from and added to that value.
            window.getDecorView().setSystemUiVisibility(flagLayoutStable);
            //设置状态栏颜色
            window.setStatusBarColor(color);
            //设置状态栏文字颜色
            boolean isDark = ColorUtils.calculateLuminance(color) < 0.5;
            //6.0以上才支持设置状态栏字体颜色
            if (currentapiVersion >= Build.VERSION_CODES.M) {
                View decorView = window.getDecorView();
                //获取已有的参数
                int flagLightStatus = decorView.getSystemUiVisibility();
                // A color counts as dark when its luminance is below 0.5. White, with luminance
                // 1.0, sets the flag to get dark icons, while black, with luminance 0, clears it
                // to get light icons.
                if (!isDark) {
                    flagLightStatus |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    decorView.setSystemUiVisibility(flagLightStatus);
                } else {
                    flagLightStatus &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    decorView.setSystemUiVisibility(flagLightStatus);
                }
            }
        } catch (Throwable e) {
            AbsUnicornLog.i("StatusBarUtils", "StatusBarUtils setColor error");

        }
    }
}
