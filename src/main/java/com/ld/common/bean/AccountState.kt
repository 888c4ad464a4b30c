/*
 * Pairs an account with its selection and edit-flag display state. Equality and hashing depend
 * only on the account's uid.
 */
package com.ld.common.bean

import androidx.annotation.Keep

/**
 * 账号状态实体
 */
@Keep
data class AccountState(var isSelect: Boolean, val bean: AccountBean, var isShowEditFlag: Boolean = false) {

    override fun equals(other: Any?): Boolean {
        return (other is AccountState && other.bean.uid == bean.uid)
    }

    override fun hashCode(): Int {
        return bean.uid.hashCode()
    }
}
