/*
 * Holds one saved login account. Equality and hashing use only the uid, token, login type, country
 * code, account and password, so two beans that differ only in portrait, user name or legacy flag
 * count as the same account.
 */
package com.ld.common.bean

import androidx.annotation.Keep

/**
 * 账号信息实体
 */
@Keep
data class AccountBean(
    val uid: String,
    var token: String,
    val userPortrait: String?,
    val userName: String,
    val loginType: Int,
    val countryCode: String,
    val account: String,
    val passwd: String,
    var isLegacy: Boolean = true,
) {

    /**
     * An exact class match is required before any fields are compared. Each of the six identity
     * fields must match, and the first difference returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AccountBean
        if (uid != other.uid) return false
        if (token != other.token) return false
        if (loginType != other.loginType) return false
        if (countryCode != other.countryCode) return false
        if (account != other.account) return false
        return passwd == other.passwd
    }

    /**
     * Combines the same six fields that equals checks, using the multiplier 31, so equal beans
     * always get equal hashes. loginType is added as its raw Int value.
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + loginType
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + account.hashCode()
        result = 31 * result + passwd.hashCode()
        return result
    }
}
