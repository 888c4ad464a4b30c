/*
 * Describes one upload: a bucket folder and a local search path, plus an optional object name and
 * file-name patterns; checkSafeStr requires both paths to be non-empty.
 */
package com.ld.arch.upload.bean

import android.text.TextUtils

/**
 * @desc obs上传bean
 */
data class UploadObjectBean(
    val bucketFolder: String, //桶下面的上级目录
    val searchLocalPath: String,        //查找文件的本地地址
    val customObsName: String? = null,
    val fileNameFormat: String?,    //需要匹配的文件名
    val fileNameStrMatch: String?   //需要精确匹配的文件名
) {
    fun checkSafeStr(): Boolean {
        return !TextUtils.isEmpty(bucketFolder) && !TextUtils.isEmpty(searchLocalPath)
    }

}
