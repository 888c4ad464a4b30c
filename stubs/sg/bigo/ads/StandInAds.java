// Stand-in for Bigo Ads, written for this project from its callers (not the library's code).
// Shared helper of the stand-in: posts callbacks on the main thread, tracks the resumed activity,
// and draws the plain placeholder ads (a full-screen overlay or a small banner view).
package sg.bigo.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class StandInAds {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static WeakReference<Activity> resumed = new WeakReference<>(null);
    private static boolean tracking;
    private static Context appContext;

    private StandInAds() {}

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** Starts remembering the resumed activity, for ads whose show() gets no activity. */
    public static synchronized void track(Context context) {
        if (context instanceof Activity) resumed = new WeakReference<>((Activity) context);
        if (tracking || context == null) return;
        Context app = context.getApplicationContext();
        appContext = app;
        if (!(app instanceof Application)) return;
        tracking = true;
        ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity a) { resumed = new WeakReference<>(a); }
            @Override public void onActivityCreated(Activity a, Bundle b) {}
            @Override public void onActivityStarted(Activity a) {}
            @Override public void onActivityPaused(Activity a) {}
            @Override public void onActivityStopped(Activity a) {}
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            @Override public void onActivityDestroyed(Activity a) {}
        });
    }

    /** The given context if it is an activity, else the last resumed activity (may be null). */
    public static Activity activity(Context context) {
        if (context instanceof Activity) return (Activity) context;
        return resumed.get();
    }

    /** The resumed activity if any, else the application context seen by track() (may be null). */
    public static Context uiContext() {
        Activity a = resumed.get();
        return a != null ? a : appContext;
    }

    /** A small grey view standing in for a banner or native ad. */
    public static View bannerView(Context context) {
        TextView v = new TextView(context);
        v.setText("Ad");
        v.setGravity(Gravity.CENTER);
        v.setTextColor(Color.DKGRAY);
        v.setBackgroundColor(Color.LTGRAY);
        return v;
    }

    /**
     * Shows a full-screen placeholder over the activity's content. onShown runs once it is added;
     * onClosed runs when the user taps "Close" (the overlay is removed first). Without a usable
     * activity both callbacks still run, so the caller's flow completes.
     */
    public static void showFullScreen(Activity activity, Runnable onShown, Runnable onClosed) {
        post(() -> {
            ViewGroup content = activity == null || activity.isFinishing() ? null
                    : (ViewGroup) activity.findViewById(android.R.id.content);
            showIn(content, onShown, onClosed);
        });
    }

    /** Same as showFullScreen, drawn inside the given container (removed too once it is empty). */
    public static void showIn(ViewGroup host, Runnable onShown, Runnable onClosed) {
        post(() -> {
            if (host == null) {
                onShown.run();
                onClosed.run();
                return;
            }
            Context context = host.getContext();
            FrameLayout overlay = new FrameLayout(context);
            overlay.setBackgroundColor(0xEE000000);
            overlay.setClickable(true);
            TextView label = new TextView(context);
            label.setText("Ad placeholder");
            label.setTextColor(Color.WHITE);
            label.setTextSize(20);
            overlay.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
            TextView close = new TextView(context);
            close.setText("Close \u2715");
            close.setTextColor(Color.WHITE);
            close.setTextSize(18);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            close.setPadding(pad, pad, pad, pad);
            overlay.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            close.setOnClickListener(v -> {
                if (overlay.getParent() == null) return;
                host.removeView(overlay);
                if (host.getId() != android.R.id.content && host.getChildCount() == 0
                        && host.getParent() instanceof ViewGroup) {
                    ((ViewGroup) host.getParent()).removeView(host);
                }
                onClosed.run();
            });
            host.addView(overlay, new ViewGroup.LayoutParams(-1, -1));
            onShown.run();
        });
    }
}
