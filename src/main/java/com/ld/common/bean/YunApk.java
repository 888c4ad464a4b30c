/*
 * Holds one file record from a cloud file list, the element type of UploadApkRsp records, with
 * getters and setters that store and return each value unchanged. isApk is the only derived value:
 * it judges from the path text alone whether the record names an APK, without looking at fileType
 * or the name.
 */
package com.ld.common.bean;

import android.text.TextUtils;

public class YunApk {
    private String appName;
    private int btState;
    private String ctime;
    private int fileType;
    private String icon;
    private int id;
    private String md5;
    private String packageName;
    private String path;
    private long size;
    private int status;

    public String getAppName() {
        return appName;
    }

    public int getBtState() {
        return btState;
    }

    public String getCtime() {
        return ctime;
    }

    public int getFileType() {
        return fileType;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getMd5() {
        return md5;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBtState(int btState) {
        this.btState = btState;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns false for a null or empty path. Otherwise it checks for ".apk" anywhere in the path,
     * case-sensitively, so "/a/game.apk" and "/a/game.apk.tmp" give true while "/a/GAME.APK" gives
     * false.
     */
    public boolean isApk() {
        if (!TextUtils.isEmpty(path)) {
            return path.contains(".apk");
        }
        return false;
    }
}
