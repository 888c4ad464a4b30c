package com.ld.common.bean;

/**
 * Kind of a file picked for upload to a cloud phone; parcelled by ordinal, so the order is fixed.
 */
public enum UploadFileType {
    /** 图片 */
    PICTURE,
    /** 安装包 */
    APK,
    /** 其他文件 */
    FILE
}
