/*
 * Holds the object-storage endpoint, keys, bucket and token used by an upload.
 */
package com.ld.arch.upload.bean

import androidx.annotation.Keep

@Keep
data class UpLoadParams(
    val endPoint: String,
    val ak: String,
    val sk: String,
    val bucketName: String,
    val token: String
) {
    /**
     * Masks ak, sk and token, so printing shows only the endpoint and bucket name.
     */
    override fun toString(): String {
        return "UpLoadParams(endPoint='$endPoint', ak='***', sk='***', bucketName='$bucketName', token='***')"
    }
}
