package com.ld.common.utils;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ld.common.server.ILoginServer;
import com.ld.common.server.ServerManager;

import app.util.ChannelConfig;

/**
 * 应用配置：渠道、版本与当前登录用户。
 * <p>
 * Channel values come from {@link ChannelConfig} (main channel = pchannelId, sub channel =
 * channelId); the version from the installed package; uid and token from the login server at
 * call time, so they follow sign-in and sign-out. Written in Java so that Kotlin callers can use
 * both {@code AppConfig.instance} and {@code AppConfig.getInstance()}.
 */
public final class AppConfig {

    @NonNull
    public static final AppConfig instance = new AppConfig();

    private AppConfig() {
    }

    @NonNull
    public static AppConfig getInstance() {
        return instance;
    }

    /**
     * 是否为 Google 渠道（从 Google Play 安装）
     */
    public static boolean isGoogleChannel() {
        return ChannelConfig.info.isGoogle();
    }

    /**
     * 子渠道id
     */
    @NonNull
    public String getChannelId() {
        return ChannelConfig.getInstance().channelId;
    }

    /**
     * 主渠道id
     */
    @NonNull
    public String getPChannelId() {
        return ChannelConfig.getInstance().pChannelId;
    }

    /**
     * 同 {@link #getPChannelId()}
     */
    @NonNull
    public String getPchannelId() {
        return getPChannelId();
    }

    /**
     * 同 {@link #getPChannelId()}
     */
    @NonNull
    public String getParentChannelId() {
        return getPChannelId();
    }

    /**
     * 主渠道，同 {@link #getPChannelId()}
     */
    @NonNull
    public String getMainChannel() {
        return getPChannelId();
    }

    /**
     * 子渠道，同 {@link #getChannelId()}
     */
    @NonNull
    public String getSubChannel() {
        return getChannelId();
    }

    /**
     * 渠道号（主渠道）
     */
    @NonNull
    public String getChannel() {
        return ChannelConfig.getInstance().channel;
    }

    /**
     * 应用版本名
     */
    @NonNull
    public String getVersionName() {
        return AppUtils.getAppVersionName();
    }

    /**
     * 当前登录用户 uid，未登录时为登录服务给出的值（通常为空串）
     */
    @NonNull
    public String getUserId() {
        return ServerManager.getServer(ILoginServer.class).getUid();
    }

    /**
     * 当前登录用户 token
     */
    @NonNull
    public String getToken() {
        return ServerManager.getServer(ILoginServer.class).getToken();
    }

    /**
     * A string list kept under [key] (a JSON array, as the server config hands it over), or null
     * when nothing is stored or the value is not a list.
     */
    @Nullable
    public java.util.List<String> getStringList(@NonNull String key) {
        String json = SPUtils.getInstance().getString(key, null);
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GsonUtils.fromJson(json, GsonUtils.getListType(String.class));
        } catch (Exception e) {
            return null;
        }
    }
}
