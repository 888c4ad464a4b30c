/*
 * Codes the resource transfer direction, with upload as 0 and download as 1.
 */
package com.qiyukf.nimlib.report.enums;

public enum EMResourcesActions {
    kResourcesUpload(0),    //上传
    kResourceDownload(1);   //下载
    private int value;
    EMResourcesActions(int v) {
        this.value = v;
    }

    public int getValue() {
        return value;
    }

    /**
     * Reverse lookup that returns null for any code other than 0 or 1.
     */
    public static EMResourcesActions valueOf(int v) {
        for (EMResourcesActions item : values()) {
            if (item.getValue() == v) {
                return item;
            }
        }
        return null;
    }
}
