/*
 * Carries temporary storage credentials with their expiration, plus optional bucket, endpoint and
 * CDN values. Equality and hashing cover all seven fields.
 */
package com.ld.common.bean

data class AliStsBean(
    val AccessKeyId: String,
    val AccessKeySecret: String,
    val SecurityToken: String,
    val Expiration: String,
    val Bucket: String?,
    val Endpoint: String?,
    val Cdn: String?
) {

    /**
     * Each null optional field adds 0 to the hash. Non-null fields add their own string hash after
     * the running result is multiplied by 31.
     */
    override fun hashCode(): Int {
        var result = AccessKeyId.hashCode()
        result = 31 * result + AccessKeySecret.hashCode()
        result = 31 * result + SecurityToken.hashCode()
        result = 31 * result + Expiration.hashCode()
        result = 31 * result + (Bucket?.hashCode() ?: 0)
        result = 31 * result + (Endpoint?.hashCode() ?: 0)
        result = 31 * result + (Cdn?.hashCode() ?: 0)
        return result
    }

    /**
     * The nullable fields are compared with !=, so two nulls count as equal and a null never
     * equals a non-null value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AliStsBean) return false

        if (AccessKeyId != other.AccessKeyId) return false
        if (AccessKeySecret != other.AccessKeySecret) return false
        if (SecurityToken != other.SecurityToken) return false
        if (Expiration != other.Expiration) return false
        if (Bucket != other.Bucket) return false
        if (Endpoint != other.Endpoint) return false
        if (Cdn != other.Cdn) return false
        return true
    }
}
