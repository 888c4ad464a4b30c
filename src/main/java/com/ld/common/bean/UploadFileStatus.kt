package com.ld.common.bean

/**
 * 上传到云手机的文件所处的状态
 */
enum class UploadFileStatus {
    /** 上传中 */
    UPLOADING,

    /** 上传成功 */
    UPLOAD_SUCCESS,

    /** 上传失败 */
    UPLOAD_FAILED,
}
