/*
 * Sizes and styles the status bar area of an activity. The height comes from the system dimension
 * status_bar_height and is cached in a static field shared by the overlay and padding helpers.
 * Dark icons are requested through vendor window flags found by reflection and through the
 * standard light-status-bar flag. Views with wrap or match height are padded later by a posted
 * ViewHeightPadder.
 */
package app.screen;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.IntRange;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.RomUtils;
import com.ld.base.R;

import java.lang.reflect.Field;

public final class StatusBarUtil {
    /**
     * Zero means not yet read; once set, it is reused for every later call and context.
     */
    public static int statusBarHeight;
    public static final int translucentViewId = R.id.statusbarutil_translucent_view;

    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight == 0) {
            int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = context.getResources().getDimensionPixelSize(identifier);
        }
        // On this ROM the system resources give the reliable value
        if (RomUtils.isSamsung()) {
            int identifier2 = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = Resources.getSystem().getDimensionPixelSize(identifier2);
        }
        return statusBarHeight;
    }

    public static int getSystemStatusBarHeight() {
        Resources resources = Resources.getSystem();
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }

    @TargetApi(23)
    public static void setDarkStatusIcon(AppCompatActivity activity) {
        Class windowClass = activity.getWindow().getClass();
        // Each vendor attempt has its own try, so a missing class or field is skipped silently and
        // the next step still runs.
        try {
            Class<?> cls2 = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int flag = cls2.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(cls2);
            Class cls3 = Integer.TYPE;
            windowClass.getMethod("setExtraFlags", cls3, cls3).invoke(activity.getWindow(), Integer.valueOf(flag), Integer.valueOf(flag));
        } catch (Exception unused) {
        }
        try {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            Field declaredField = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field declaredField2 = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            declaredField.setAccessible(true);
            declaredField2.setAccessible(true);
            declaredField2.setInt(attributes, declaredField.getInt(null) | declaredField2.getInt(attributes));
            activity.getWindow().setAttributes(attributes);
        } catch (Exception unused2) {
        }
        if (Build.VERSION.SDK_INT >= 23) {
            // 9216 is SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (8192) plus SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // (1024), which gives dark icons over content drawn under the bar.
            activity.getWindow().getDecorView().setSystemUiVisibility(9216);
        }
    }

    public static void setTranslucentStatusBar(AppCompatActivity activity, @IntRange int alpha) {
        activity.getWindow().setStatusBarColor(0);
        // 1280 is SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN (1024) plus SYSTEM_UI_FLAG_LAYOUT_STABLE (256),
        // so content extends beneath the now transparent bar.
        activity.getWindow().getDecorView().setSystemUiVisibility(1280);
        int statusBarHeight2 = getStatusBarHeight(activity);
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        int viewId = translucentViewId;
        // A view already added under the fixed id is reused, so repeated calls only recolor it
        // instead of stacking overlays; 8 is View.GONE.
        View viewFindViewById = viewGroup.findViewById(viewId);
        if (viewFindViewById != null) {
            if (viewFindViewById.getVisibility() == 8) {
                viewFindViewById.setVisibility(View.VISIBLE);
            }
            viewFindViewById.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
            return;
        }
        View view = new View(activity);
        // The overlay is full width (-1) and exactly the bar height, tinted black at an alpha from
        // 0 to 255.
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, statusBarHeight2));
        view.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        view.setId(viewId);
        viewGroup.addView(view);
    }

    public static void addStatusBarPadding(FragmentActivity activity, View view) {
        if (activity == null) {
            return;
        }
        int statusBarHeight2 = getStatusBarHeight(activity);
        // Never shift the view by a negative amount.
        if (statusBarHeight2 < 0) {
            statusBarHeight2 = 0;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            // With no layout params, match width and wrap height (-1, -2) are assumed, which sends
            // the view to the posted path below.
            layoutParams = new ViewGroup.LayoutParams(-1, -2);
        }
        int height = layoutParams.height;
        // A fixed height grows by the bar height along with the top padding, so the content area
        // keeps its size below the bar.
        if (height != -2 && height != -1) {
            layoutParams.height = height + statusBarHeight2;
            view.setPadding(view.getPaddingStart(), view.getPaddingTop() + statusBarHeight2, view.getPaddingEnd(), view.getPaddingBottom());
            view.setLayoutParams(layoutParams);
            return;
        }
        // Wrap/match sizes are only known after layout
        view.post(new ViewHeightPadder(statusBarHeight2, view, layoutParams));
    }
}
