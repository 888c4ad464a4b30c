/*
 * Keeps a list of AccountBean records as one JSON string in MMKV under keyStr. cacheAccount and
 * deleteAccount load the list, change a copy and pass it to saveAccounts. saveAccounts publishes
 * the list in pendingAccounts at once and writes the JSON later on a background coroutine.
 * loadAccounts returns pendingAccounts when it is set, so reads see changes before they reach
 * storage.
 */
package com.brireria.cloudphonenet.service

import com.blankj.utilcode.util.GsonUtils
import com.ld.common.bean.AccountBean
import com.ld.common.server.IAccManagerServer
import com.ld.common.server.ServerManager
import com.ld.login.LoginMethod
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class AccountManagerService : IAccManagerServer {

    companion object {
        private fun createScope(): CoroutineScope {
            return CoroutineScope(SupervisorJob() + Dispatchers.Default)
        }

        private fun createLock(): ReentrantLock {
            return ReentrantLock()
        }

        private fun isSameUid(
            bean: AccountBean,
            it: AccountBean
        ): Boolean {
            return it.uid == bean.uid
        }
    }

    private val mMMKV: MMKV = MMKV.defaultMMKV(1, "key_cry_ini")

    private val scope by lazy {
        createScope()
    }

    private val lock by lazy {
        createLock()
    }

    private val keyStr = "acc_manager_r"

    @Volatile
    private var pendingAccounts: List<AccountBean>? = null

    /**
     * Returns null when nothing is stored or the JSON fails to parse, and callers treat null as an
     * empty list.
     */
    private fun loadAccounts(): List<AccountBean>? {
        // After any save in this instance, storage is no longer read.
        pendingAccounts?.let { return it }
        return runCatching {
            GsonUtils.fromJson<List<AccountBean>>(
                mMMKV.decodeString(keyStr), GsonUtils.getListType(
                    AccountBean::class.java
                )
            )
        }.getOrNull()
    }

    @Synchronized
    fun saveAccounts(accountBeans: List<AccountBean>) {
        // Set before launching, so a read right after this call already sees the new list.
        pendingAccounts = accountBeans
        scope.launch {
            lock.withLock {
                runCatching {
                    // Writes the newest pending list rather than this call's argument, so queued
                    // writes all persist the latest state, and the lock stops two writes from
                    // running at once.
                    GsonUtils.toJson(pendingAccounts ?: accountBeans).also { str ->
                        this@AccountManagerService.mMMKV.encode(this@AccountManagerService.keyStr, str)
                    }
                }.onFailure {
                    ServerManager.log(message = "mmkv组件保存失败:" + it.message)
                }
            }
        }
    }

    /**
     * Synchronized on this instance together with deleteAccount, so two load-change-save cycles
     * cannot interleave.
     */
    @Synchronized
    override fun cacheAccount(account: AccountBean) {
        val accounts = loadAccounts()
        val newList = accounts?.toMutableList() ?: mutableListOf()
        val find = newList.find {
            it.uid == account.uid
        }
        if (find == null) {
            newList.add(account)
            ServerManager.log(message = "账号:${account.uid} 保存成功:$account")
        } else if (account.loginType == LoginMethod.MOBILE.ordinal &&
            account.countryCode.isNotEmpty() &&
            account.account.isNotEmpty() &&
            account.passwd.isNotEmpty()
        ) {
            // The whole entry is replaced only for a mobile login with country code, account and
            // password all set, or an email login with account and password set. The new entry
            // moves to the end of the list.
            newList.removeAll { isSameUid(account, it) }
            newList.add(account)
            ServerManager.log(message = "账号:${account.uid} 更新成功:$account")
        } else if (account.loginType == LoginMethod.EMAIL.ordinal &&
            account.account.isNotEmpty() && account.passwd.isNotEmpty()
        ) {
            newList.removeAll { isSameUid(account, it) }
            newList.add(account)
            ServerManager.log(message = "账号:${account.uid} 更新成功:$account")
        } else {
            // Otherwise only the token is copied onto the stored entry, so an email login with an
            // empty passwd keeps the old password.
            find.token = account.token
            ServerManager.log(message = "账号:${find.uid}, 更新token")
        }
        saveAccounts(newList)
    }

    @Synchronized
    override fun deleteAccount(account: AccountBean) {
        val accounts = loadAccounts()
        val oldSize = accounts?.size ?: 0
        val newList = accounts?.filter {
            it.uid != account.uid
        }?.toMutableList() ?: mutableListOf()
        val newSize = newList.size
        // Logs true only when an entry with that uid was removed.
        ServerManager.log(message = "账号管理-删除账号: ${oldSize != newSize}")
        saveAccounts(newList)
    }

    override fun queryLocalAccount(): List<AccountBean>? {
        return loadAccounts()
    }

}
