/*
 * Stores a temporary OSS federation token supplied from outside and returns it when the OSS SDK
 * requests credentials; updateOSSFederationToken must run before the first request.
 */
package com.ld.smile.login.util

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken

class OssCredentialsProvider : OSSFederationCredentialProvider() {
    private var ossToken: OSSFederationToken? = null
    fun updateOSSFederationToken(
        tempKeyId: String,
        tempKeySecret: String,
        securityToken: String,
        expirationTime: String
    ) {
        // Each call replaces the previously stored token.
        ossToken =
            OSSFederationToken(tempKeyId, tempKeySecret, securityToken, expirationTime)
    }

    override fun getFederationToken(): OSSFederationToken {
        return ossToken!!
    }
}
