// Stand-in for XXPermissions (com.hjq.permissions), written for this project from its callers.
package com.hjq.permissions;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Asks for runtime permissions: {@code XXPermissions.with(activity).permission(...).request(cb)}.
 * Permissions already granted are not asked again; the others go through the system dialog via
 * a headless fragment added to the activity.
 */
public final class XXPermissions {
    private static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    private static final String READ_MEDIA_VIDEO = "android.permission.READ_MEDIA_VIDEO";
    private static final String READ_MEDIA_AUDIO = "android.permission.READ_MEDIA_AUDIO";
    private static final String FRAGMENT_TAG = "com.hjq.permissions.request";

    private final Context mContext;
    private final Fragment mFragment;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context, Fragment fragment) {
        mContext = context;
        mFragment = fragment;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context, null);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.getContext(), fragment);
    }

    public XXPermissions permission(String... permissions) {
        if (permissions != null) {
            for (String p : permissions) {
                if (p != null && !mPermissions.contains(p)) {
                    mPermissions.add(p);
                }
            }
        }
        return this;
    }

    public static boolean isGranted(Context context, String... permissions) {
        if (permissions == null) {
            return true;
        }
        for (String p : permissions) {
            if (!isGranted(context, p)) {
                return false;
            }
        }
        return true;
    }

    public void request(final OnPermissionCallback callback) {
        Activity activity = null;
        if (mFragment != null) {
            activity = mFragment.getActivity();
        }
        if (activity == null) {
            activity = findActivity(mContext);
        }
        final Context context = activity != null ? activity : mContext;
        if (context == null) {
            return;
        }
        final List<String> asked = new ArrayList<>(mPermissions);

        Set<String> toRequest = new LinkedHashSet<>();
        for (String p : asked) {
            if (!isGranted(context, p)) {
                String system = systemPermission(context, p);
                if (system != null) {
                    toRequest.add(system);
                }
            }
        }

        if (toRequest.isEmpty() || activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.isFinishing() || activity.isDestroyed()) {
            final Activity act = activity;
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    deliver(context, act, asked, callback);
                }
            });
            return;
        }

        final Activity act = activity;
        final String[] systemPermissions = toRequest.toArray(new String[0]);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (act.isFinishing() || act.isDestroyed()) {
                    deliver(context, act, asked, callback);
                    return;
                }
                RequestFragment fragment = new RequestFragment();
                fragment.setRequest(systemPermissions, new Runnable() {
                    @Override
                    public void run() {
                        deliver(context, act, asked, callback);
                    }
                });
                FragmentManager fm = act.getFragmentManager();
                fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            }
        });
    }

    // ---------------------------------------------------------------- helpers

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    private static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }

    private static int targetSdk(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    private static boolean isDefined(Context context, String permission) {
        try {
            context.getPackageManager().getPermissionInfo(permission, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The system permission that has to be requested for a permission the caller asked for, or
     * null when no runtime request can grant it.
     */
    private static String systemPermission(Context context, String permission) {
        int sdk = Build.VERSION.SDK_INT;
        if (READ_MEDIA_VIDEO.equals(permission) || READ_MEDIA_AUDIO.equals(permission)
                || Permission.READ_MEDIA_IMAGES.equals(permission)) {
            return sdk >= 33 ? permission : Permission.READ_EXTERNAL_STORAGE;
        }
        if (Permission.READ_EXTERNAL_STORAGE.equals(permission) && sdk >= 33 && targetSdk(context) >= 33) {
            return Permission.READ_MEDIA_IMAGES;
        }
        if (POST_NOTIFICATIONS.equals(permission) && sdk < 33) {
            return null;
        }
        return permission;
    }

    private static boolean isGranted(Context context, String permission) {
        int sdk = Build.VERSION.SDK_INT;
        if (POST_NOTIFICATIONS.equals(permission) && sdk < 33) {
            if (sdk < 24) {
                return true;
            }
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            return nm == null || nm.areNotificationsEnabled();
        }
        if (sdk < 23) {
            return true;
        }
        if (Permission.GET_INSTALLED_APPS.equals(permission) && !isDefined(context, permission)) {
            // Only some vendor systems guard the app list with this permission.
            return true;
        }
        if (Permission.WRITE_EXTERNAL_STORAGE.equals(permission) && sdk >= 33 && targetSdk(context) >= 33) {
            // Scoped storage: the permission grants nothing any more and cannot be obtained.
            return true;
        }
        String system = systemPermission(context, permission);
        if (system == null) {
            return false;
        }
        return context.checkSelfPermission(system) == PackageManager.PERMISSION_GRANTED;
    }

    private static void deliver(Context context, Activity activity, List<String> asked, OnPermissionCallback callback) {
        if (callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean doNotAskAgain = false;
        for (String p : asked) {
            if (isGranted(context, p)) {
                granted.add(p);
            } else {
                denied.add(p);
                String system = systemPermission(context, p);
                if (system == null || activity == null || Build.VERSION.SDK_INT < 23
                        || !activity.shouldShowRequestPermissionRationale(system)) {
                    doNotAskAgain = true;
                }
            }
        }
        if (!granted.isEmpty() || asked.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, doNotAskAgain);
        }
    }

    /** Headless fragment that makes the system request and reports back once. */
    @SuppressWarnings("deprecation")
    public static final class RequestFragment extends android.app.Fragment {
        private static int sNextCode = 1;

        private String[] mPermissions;
        private Runnable mOnResult;
        private int mRequestCode;
        private boolean mRequested;

        void setRequest(String[] permissions, Runnable onResult) {
            mPermissions = permissions;
            mOnResult = onResult;
            mRequestCode = sNextCode;
            sNextCode = sNextCode % 255 + 1;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (mRequested) {
                return;
            }
            mRequested = true;
            if (mPermissions == null || mPermissions.length == 0) {
                finish();
                return;
            }
            requestPermissions(mPermissions, mRequestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != mRequestCode) {
                return;
            }
            finish();
        }

        private void finish() {
            Runnable r = mOnResult;
            mOnResult = null;
            if (isAdded()) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (r != null) {
                r.run();
            }
        }
    }
}
