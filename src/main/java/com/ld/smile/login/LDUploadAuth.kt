package com.ld.smile.login

import java.io.Serializable

/**
 * Temporary OSS upload grant from user/genProfileImgUploadAuth and user/genLogUploadAuthV2: the STS
 * key pair and token for [bucketName] at [endpoint], the object key the file goes to, and the URL
 * the uploaded file is reachable under.
 */
data class LDUploadAuth(
    val accessKeyId: String? = null,
    val accessKeySecret: String? = null,
    val securityToken: String? = null,
    /**
     * Expiry of the STS token, as the server sends it
     */
    val expiration: String? = null,
    val endpoint: String? = null,
    val bucketName: String? = null,
    val objectKey: String? = null,
    /**
     * Address of the file once uploaded; this is what the caller gets back
     */
    val url: String? = null
) : Serializable
