/*
 * Local AccountBean cache contract: add, delete and list, where the list may be null.
 */
package com.ld.common.server

import com.ld.common.bean.AccountBean

interface IAccManagerServer {
    // 缓存账号
    fun cacheAccount(account: AccountBean)

    // 删除账号
    fun deleteAccount(account: AccountBean)

    // 查询账号
    fun queryLocalAccount(): List<AccountBean>?
}
