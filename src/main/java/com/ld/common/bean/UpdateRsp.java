package com.ld.common.bean;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

import java.io.Serializable;

import app.log.ServiceLocator;

public class UpdateRsp implements Serializable {
    public int version_code;
    public String version_name;
    public String update_content;
    public int app_update_mode;
    public int minimumVersion;
    private String download_url;
    private String legacy_url;
    public String update_time;
    public int isShowWelfare;

    /**
     * The legacy URL is used only when it is non-empty and the class com.ld.sdk_api.BrireRiaSdkApi
     * loads; otherwise download_url is returned, even if that is null.
     */
    public String getDownloadUrl(){
        if(TextUtils.isEmpty(legacy_url)){
            ServiceLocator.logWarn("legacy url is empty, ignore");
            return download_url;
        }else{
            try{
                // Only the presence of the class is checked; loading it may run its static
                // initializer.
                Class.forName("com.ld.sdk_api.BrireRiaSdkApi");
                ServiceLocator.logWarn("used legacy url " + legacy_url);
                return legacy_url;
            }catch (ClassNotFoundException e){
                ServiceLocator.logWarn("used normal url " + download_url);
                return download_url;
            }
        }
    }

    /**
     * The update is forced when the installed version is below minimumVersion or app_update_mode
     * is 2.
     */
    public boolean isForceModel() {
        return isMiniForceModel() || app_update_mode == 2;
    }

    public boolean isMiniForceModel() {
        // Compares AppUtils.getAppVersionCode() against minimumVersion; with a minimumVersion of 0 this is false
        // whenever d() is at least 0.
        return AppUtils.getAppVersionCode() < minimumVersion;
    }
}
