/*
 * Builds, once at class initialization, the device endpoints by appending fixed paths to the
 * business base URL from the service locator. It also builds a cache directory path and holds
 * display-mode and resolution constants. Every URL is read in the static block, so the API server
 * must be obtainable before anything first touches this class, and the values never change
 * afterwards. The upper-case aliases below reuse those URLs for the device-list screens.
 */
package app.device;

import android.os.Environment;

import com.blankj.utilcode.util.Utils;
import com.ld.base.arch.base.android.BaseApplication;

import java.io.File;

import app.log.ServiceLocator;

public final class DeviceApiConfig {
    public static final String allDeviceUrl;
    public static final String borrowDeviceUrl;
    public static final String borrowHistoryUrl;
    public static final String borrowListUrl;
    public static final String cacheDirectory;
    public static final int defaultMode;
    public static final int errorCode;
    public static final String lendHistoryUrl;
    public static final String lendListUrl;
    public static final String myDeviceUrl;
    /**
     * Resolution labels, ordered from highest to lowest.
     */
    public static final String[] resolutions = {"1080p", "720p", "480p", "240p"};
    public static final int modeStandard = 1;
    public static final int modeHigh = 2;
    public static final int modeUltra = 3;

    static {
        String.valueOf(32);
        String.valueOf(3);
        String.valueOf(1);
        String.valueOf(2);
        String.valueOf(1);
        String.valueOf(2);
        defaultMode = modeStandard;
        errorCode = -10;
        // Each URL is plain concatenation and the paths carry no leading slash, so any separator
        // has to come from the base URL itself.
        myDeviceUrl = ServiceLocator.getApiServer().getBusinessUrl() + "api/rest/cph/device/my-device";
        borrowDeviceUrl = ServiceLocator.getApiServer().getBusinessUrl() + "api/rest/cph/device/borrow-device";
        allDeviceUrl = ServiceLocator.getApiServer().getBusinessUrl() + "api/rest/cph/device/all-device";
        lendListUrl = ServiceLocator.getApiServer().getBusinessUrl() + "api/rest/cph/device/lend/list";
        lendHistoryUrl = ServiceLocator.getApiServer().getBusinessUrl() + "api/rest/cph/device/lend/history";
        borrowListUrl = ServiceLocator.getApiServer().getBusinessUrl() + "api/rest/cph/device/borrow/list";
        borrowHistoryUrl = ServiceLocator.getApiServer().getBusinessUrl() + "api/rest/cph/device/borrow/history";
        ServiceLocator.getApiServer().getBusinessUrl();
        ServiceLocator.getApiServer().getBusinessUrl();
        boolean isMounted;
        // Any exception while reading the storage state is logged and treated as not mounted,
        // which falls back to the app's internal files directory.
        try {
            isMounted = "mounted".equals(Environment.getExternalStorageState());
        } catch (Exception e) {
            e.printStackTrace();
            isMounted = false;
        }
        File externalStorageDirectory = isMounted ? Environment.getExternalStorageDirectory() : BaseApplication.getInstance().getFilesDir();
        externalStorageDirectory.getAbsolutePath();
        StringBuilder sb = new StringBuilder();
        File cacheDir = Utils.getApp().getCacheDir();
        // With no cache directory the prefix is empty, so the path becomes just the separator plus
        // xapk, for example "/xapk".
        sb.append(cacheDir == null ? "" : cacheDir.getAbsolutePath());
        sb.append(File.separator).append("xapk");
        cacheDirectory = sb.toString();
        ServiceLocator.getApiServer().getBusinessUrl();
    }

    // The names the device-list screens use. Declared after the static block, so they take the
    // URLs it has built.
    /** 我的设备 (my devices, and every group of them) */
    public static final String NEW_YUN_PHONE_LIST_URL = myDeviceUrl;
    /** 全部设备 (group -10001) */
    public static final String ALL_PHONE_LIST_URL = allDeviceUrl;
    /** 授权给我的设备 (group -999) */
    public static final String AUTH_PHONE_LIST_URL = borrowDeviceUrl;
    /**
     * The same endpoint as AUTH_PHONE_LIST_URL, under a second name.
     */
    public static final String BORROW_PHONE_LIST_URL = borrowDeviceUrl;
    /** 我授权出去的设备 */
    public static final String AUTHORIZE_LEND_PHONE_LIST_REQUEST_URL = lendListUrl;
    /** 别人授权给我的设备 */
    public static final String AUTHORIZE_BORROW_PHONE_LIST_REQUEST_URL = borrowListUrl;
    /**
     * Aliases of the mode constants, equal to 1 and 2.
     */
    public static final int MODE_STANDARD = modeStandard;
    public static final int MODE_HIGH = modeHigh;
}
