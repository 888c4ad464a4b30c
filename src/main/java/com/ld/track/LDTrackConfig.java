/*
 * Holds tracking settings through chained setters that each return this, so a config can be built
 * in one expression. Some setters clamp or default their input; the others store values as given,
 * including null lists. Public properties are produced by a registered listener on each
 * getPublicProperties call. clone gives a shallow copy that shares lists and the listener with the
 * source.
 */
package com.ld.track;

import com.ld.track.task.TrackPublicProperties;

import java.util.List;

import logging.Logger2;

import org.json.JSONObject;

public class LDTrackConfig implements Cloneable {
    /**
     * Unlike the flush settings, no lower bound applies here; zero or negative values are kept as
     * set.
     */
    int mEventSessionTimeout;//会话超时
    String mViewScreenEventName = "app_view_page";
    String mViewScreenReferrerName = "referrer";
    /**
     * Both lists are stored by reference, so later changes made by the caller show through here
     * and in any clone.
     */
    List<String> mIgnoreCheckEvents;
    List<String> mListInstantEvents;

    public String baseTrackUrl;//数据传输地址
    /**
     * Starts at 32 MiB; setMaxCacheSize never stores less than 16 MiB.
     */
    public long mMaxCacheSize = 32 * 1024 * 1024; // 本地缓存的最大值
    /**
     * Both fields start at zero until their setters run, which is below the minimums those setters
     * enforce.
     */
    public int mFlushInterval;//间隔flush时间
    public int mFlushBulkSize;//间隔flush数据条数
    public boolean debugLogEnabled = false; // debug调试
    public String appId;//appId
    public String channelId;//channelId
    public String subChannelId;//subChannelId 渠道子id
    public String subAppId;
    public String googleAdvertId;//gaid
    TrackPublicProperties mPublicPropertiesListener;

    public String sid;//唯一标识

    public String getBaseTrackUrl() {
        return baseTrackUrl;
    }

    public LDTrackConfig setBaseTrackUrl(String baseTrackUrl) {
        this.baseTrackUrl = baseTrackUrl;
        return this;
    }

    public LDTrackConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public String getGoogleAdvertId() {
        return googleAdvertId;
    }

    public LDTrackConfig setGoogleAdvertId(String googleAdvertId) {
        this.googleAdvertId = googleAdvertId;
        return this;
    }

    public LDTrackConfig setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getSubChannelId() {
        return subChannelId;
    }

    public LDTrackConfig setSubChannelId(String subChannelId) {
        this.subChannelId = subChannelId;
        return this;
    }

    public LDTrackConfig setSubAppId(String subAppId) {
        this.subAppId = subAppId;
        return this;
    }

    public String getSubAppId() {
        return subAppId;
    }

    public String getSid() {
        return sid;
    }

    /**
     * 自定义唯一sid
     *
     * @param sid sid
     * @return LDTrackConfig
     */
    public LDTrackConfig setSid(String sid) {
        this.sid = sid;
        return this;
    }

    public LDTrackConfig setMaxCacheSize(long maxCacheSize) {
        // Floor of 16 MiB (16777216 bytes): passing 8 MiB stores 16 MiB, while 64 MiB is kept
        // unchanged.
        mMaxCacheSize = Math.max(16 * 1024 * 1024, maxCacheSize);
        return this;
    }

    public LDTrackConfig setFlushInterval(int flushInterval) {
        // Floor of 3000: passing 1000 stores 3000, while 5000 stays 5000.
        mFlushInterval = Math.max(3000, flushInterval);
        return this;
    }

    public LDTrackConfig setFlushBulkSize(int flushBulkSize) {
        // Floor of 100: passing 20 stores 100, while 500 stays 500.
        mFlushBulkSize = Math.max(100, flushBulkSize);
        return this;
    }

    public LDTrackConfig setDebugLogEnabled(boolean val) {
        debugLogEnabled = val;
        return this;
    }

    public boolean getDebugLogEnable() {
        return debugLogEnabled;
    }

    public LDTrackConfig setEventSessionTimeout(int sessionTimeout) {
        this.mEventSessionTimeout = sessionTimeout;
        return this;
    }

    public int getEventSessionTimeout() {
        return mEventSessionTimeout;
    }
    /**
     * 设置指定事件不需要校验加入公共字段/公共事件
     *
     * @param list
     */
    public LDTrackConfig setIgnoreCheckEvents(List<String> list) {
        mIgnoreCheckEvents = list;
        return this;
    }

    public List<String> getIgnoreCheckEvents() {
        return mIgnoreCheckEvents;
    }

    public LDTrackConfig setInstantEvents(List<String> list) {
        mListInstantEvents = list;
        return this;
    }

    public List<String> getInstantEvents() {
        return mListInstantEvents;
    }

    /**
     * 设置 App 端公共属性
     *
     * @param listener TrackPublicProperties
     * @return this
     */
    public LDTrackConfig registerPublicProperties(TrackPublicProperties listener) {
        mPublicPropertiesListener = listener;
        return this;
    }

    /**
     * Returns null both when no listener is registered and when the listener throws, so callers
     * must handle null.
     */
    public JSONObject getPublicProperties() {
        try {
            if (mPublicPropertiesListener != null) {
                return mPublicPropertiesListener.getPublicProperties();
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return null;
    }

    /**
     * 设置页面浏览事件名称
     *
     * @param event 事件名称
     */
    public LDTrackConfig setViewScreenEventName(String event) {
        // A null or empty argument restores the default, so this setter never stores an empty
        // name.
        mViewScreenEventName = (event == null || event.isEmpty()) ? "app_view_page" : event;
        return this;
    }

    public String getViewScreenEventName() {
        return mViewScreenEventName;
    }

    /**
     * 设置页面浏览事件的来源属性名称
     *
     * @param name 属性名称
     */
    public LDTrackConfig setViewScreenReferrerName(String name) {
        // Same fallback rule as the event name, with "referrer" as the default.
        mViewScreenReferrerName = (name == null || name.isEmpty()) ? "referrer" : name;
        return this;
    }

    public String getViewScreenReferrerName() {
        return mViewScreenReferrerName;
    }


    @Override
    public LDTrackConfig clone() {
        try {
            return (LDTrackConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            Logger2.logException(e);
        }
        return this;
    }
}
