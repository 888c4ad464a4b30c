package com.ld.smile.login.util

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.ld.smile.LDSdk
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDUploadAuth
import com.ld.smile.util.LDLog
import com.ld.smile.util.runMain
import java.io.File

/**
 * Uploads a file (avatar, log) to OSS with the grant of an upload-auth request; the caller gets
 * the file's URL, or the error, on the main thread.
 */
class UploadUtils private constructor() {

    fun upLoadFile(auth: LDUploadAuth, file: File, callback: LDCallback<String>?) {
        val endpoint = auth.endpoint
        val bucketName = auth.bucketName
        val objectKey = auth.objectKey
        if (endpoint.isNullOrEmpty() || bucketName.isNullOrEmpty() || objectKey.isNullOrEmpty()) {
            runMain { callback?.done(null, LDException("upload auth is incomplete")) }
            return
        }
        val provider = OssCredentialsProvider().apply {
            updateOSSFederationToken(
                auth.accessKeyId ?: "",
                auth.accessKeySecret ?: "",
                auth.securityToken ?: "",
                auth.expiration ?: ""
            )
        }
        val client = OSSClient(LDSdk.getApp(), endpoint, provider)
        val request = PutObjectRequest(bucketName, objectKey, file.absolutePath)
        client.asyncPutObject(request, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                // Without a URL in the grant, the address is built from bucket, endpoint and key.
                val url = auth.url?.takeIf { it.isNotEmpty() }
                    ?: "https://$bucketName.${endpoint.removePrefix("https://").removePrefix("http://")}/$objectKey"
                runMain { callback?.done(url, null) }
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                val cause: Throwable? = clientException ?: serviceException
                LDLog.e("UploadUtils -> upload ${file.name} fail: $cause")
                runMain { callback?.done(null, LDException(cause?.message ?: "upload failed", cause)) }
            }
        })
    }

    companion object {
        private val shared by lazy { UploadUtils() }

        @JvmStatic
        fun getInstance(): UploadUtils = shared
    }
}
