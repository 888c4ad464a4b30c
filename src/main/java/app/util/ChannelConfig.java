package app.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 渠道配置：appId/appKey、主渠道(pchannelId)与子渠道(channelId)。
 * <p>
 * Read once from the manifest meta-data, under the same keys the LD SDK reads
 * (com.ld.APP_ID, com.ld.APP_SECRET_KEY, com.ld.CHANNEL_ID for the main channel and
 * com.ld.SUN_CHANNEL_ID for the sub channel). Missing values are "".
 * <p>
 * The same values are exposed under the several names callers use: the main channel is
 * pchannelId / pChannelId / mainChannelId / mainChannel / channel / channelName / channelCode /
 * platform_type, the sub channel is channelId / subChannelId / subChannel / cid / platform.
 * Written in Java so that Java and Kotlin callers can read the fields directly.
 */
public final class ChannelConfig {

    private static final String KEY_APP_ID = "com.ld.APP_ID";
    private static final String KEY_APP_KEY = "com.ld.APP_SECRET_KEY";
    private static final String KEY_MAIN_CHANNEL_ID = "com.ld.CHANNEL_ID";
    private static final String KEY_SUB_CHANNEL_ID = "com.ld.SUN_CHANNEL_ID";

    /**
     * Google Play 商店的安装来源包名
     */
    private static final String GOOGLE_PLAY_INSTALLER = "com.android.vending";

    /**
     * 访问入口（Companion / info / channelInfo / Holder 是同一个对象）
     */
    @NonNull
    public static final ChannelInfo2 Companion = new ChannelInfo2();
    @NonNull
    public static final ChannelInfo2 info = Companion;
    @NonNull
    public static final ChannelInfo2 channelInfo = Companion;
    @NonNull
    public static final ChannelInfo2 Holder = Companion;

    /**
     * 分享配置
     */
    @NonNull
    public static final ShareConfig shareConfig = new ShareConfig();

    @NonNull
    public static final ChannelConfig instance = load();

    @NonNull
    public final String appId;
    @NonNull
    public final String appKey;

    /**
     * 主渠道id
     */
    @NonNull
    public final String pchannelId;
    @NonNull
    public final String pChannelId;
    @NonNull
    public final String mainChannelId;
    @NonNull
    public final String mainChannel;
    @NonNull
    public final String channel;
    @NonNull
    public final String channelName;
    @NonNull
    public final String channelCode;
    @NonNull
    public final String platform_type;

    /**
     * 子渠道id
     */
    @NonNull
    public final String channelId;
    @NonNull
    public final String subChannelId;
    @NonNull
    public final String subChannel;
    @NonNull
    public final String cid;
    @NonNull
    public final String platform;

    /**
     * Google 广告点击id（安装来源带上时写入），默认 ""
     */
    @NonNull
    public volatile String gclid = "";

    private ChannelConfig(@NonNull String appId, @NonNull String appKey,
                          @NonNull String mainChannelId, @NonNull String subChannelId) {
        this.appId = appId;
        this.appKey = appKey;
        this.pchannelId = mainChannelId;
        this.pChannelId = mainChannelId;
        this.mainChannelId = mainChannelId;
        this.mainChannel = mainChannelId;
        this.channel = mainChannelId;
        this.channelName = mainChannelId;
        this.channelCode = mainChannelId;
        this.platform_type = mainChannelId;
        this.channelId = subChannelId;
        this.subChannelId = subChannelId;
        this.subChannel = subChannelId;
        this.cid = subChannelId;
        this.platform = subChannelId;
    }

    @NonNull
    public static ChannelConfig getInstance() {
        return instance;
    }

    @NonNull
    public static ChannelConfig current() {
        return instance;
    }

    @NonNull
    public static ChannelConfig getChannelInfo() {
        return instance;
    }

    /**
     * 同 {@link #getInstance()}
     */
    @NonNull
    public static ChannelConfig App() {
        return instance;
    }

    /**
     * 访问 {@link ChannelConfig} 单例的入口
     */
    public static final class ChannelInfo2 {

        private ChannelInfo2() {
        }

        @NonNull
        public ChannelConfig getInfo() {
            return instance;
        }

        @NonNull
        public ChannelConfig get() {
            return instance;
        }

        @NonNull
        public ChannelConfig current() {
            return instance;
        }

        /**
         * True when the app was installed from Google Play.
         */
        public boolean isGoogle() {
            return GOOGLE_PLAY_INSTALLER.equals(installerPackage());
        }
    }

    /**
     * 分享开关：开启时福利页隐藏分享入口
     */
    public static final class ShareConfig {

        private volatile boolean enabled;

        private ShareConfig() {
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    @NonNull
    private static ChannelConfig load() {
        Bundle metaData = null;
        Context context = application();
        if (context != null) {
            try {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                metaData = appInfo.metaData;
            } catch (Exception ignore) {
                // Missing package info leaves every value "".
            }
        }
        return new ChannelConfig(
                read(metaData, KEY_APP_ID),
                read(metaData, KEY_APP_KEY),
                read(metaData, KEY_MAIN_CHANNEL_ID),
                read(metaData, KEY_SUB_CHANNEL_ID));
    }

    /**
     * Numeric meta-data values (stored by the manifest parser as Integer/Float) are returned as text.
     */
    @NonNull
    private static String read(@Nullable Bundle metaData, @NonNull String key) {
        if (metaData == null) {
            return "";
        }
        Object value = metaData.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    @Nullable
    @SuppressWarnings("deprecation")
    private static String installerPackage() {
        Context context = application();
        if (context == null) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return pm.getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
            }
            return pm.getInstallerPackageName(context.getPackageName());
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressLint("PrivateApi")
    @Nullable
    private static Application application() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            return (Application) threadClass.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
