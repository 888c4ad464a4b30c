/*
 * Keeps the account records as one JSON list in MMKV under a single key. cacheAccount and
 * deleteAccount queue work on a one-thread coroutine scope, where each call holds the lock while
 * it reads the whole list, changes it and writes it back. queryLocalAccount decodes the stored
 * string directly on the caller's thread.
 */
package ads.impl

import app.log.ServiceLocator
import com.blankj.utilcode.util.GsonUtils
import com.ld.common.bean.AccountBean
import com.ld.common.server.IAccManagerServer
import com.tencent.mmkv.MMKV
import java.util.concurrent.Executors
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

class AccountManager : IAccManagerServer {

    private val store: MMKV = MMKV.defaultMMKV()

    private val scope by lazy {
        CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher())
    }

    private val lock by lazy { ReentrantLock() }

    private val storageKey = "acc_manager_r"

    /**
     * Returns null when decoding or parsing throws, for example when nothing is stored yet or the
     * JSON is malformed. The writers treat null as an empty list.
     */
    private fun loadAccounts(): List<AccountBean>? {
        return runCatching {
            GsonUtils.fromJson<List<AccountBean>>(
                store.decodeString(storageKey),
                GsonUtils.getListType(AccountBean::class.java)
            )
        }.getOrNull()
    }

    override fun cacheAccount(account: AccountBean) {
        // The list is read, changed and encoded on one writer thread in call order, so each call
        // sees the previous call's change.
        scope.launch {
            lock.withLock {
                val list = loadAccounts()?.toMutableList() ?: mutableListOf()

                val old = list.find { it.uid == account.uid }
                if (old != null) {
                    // Full replacement only when the stored credentials are complete, otherwise only the token is refreshed
                    val mayUpdate = if (account.loginType == 6) {
                        account.countryCode.isNotEmpty() && account.account.isNotEmpty() && account.passwd.isNotEmpty()
                    } else account.loginType == 5 && account.account.isNotEmpty() && account.passwd.isNotEmpty()

                    if (mayUpdate) {
                        // This removes every entry with that uid, so duplicates collapse into one
                        // entry, which moves to the end of the list.
                        list.removeAll { acc -> acc.uid == account.uid }
                        list.add(account)
                        ServiceLocator.logWithTag(msg = "账号:${account.uid} 更新成功")
                    } else {
                        // The old entry is an element of the list, so this change goes into the
                        // JSON written below.
                        old.token = account.token
                        ServiceLocator.logWithTag(msg = "账号:${old.uid}, 更新token")
                    }
                } else {
                    list.add(account)
                    ServiceLocator.logWithTag(msg = "账号:${account.uid} 保存成功")
                }

                // The write happens on the writer thread, so a query right after this call may still
                // return the previous list.
                runCatching {
                    store.encode(storageKey, GsonUtils.toJson(list))
                }.onFailure {
                    ServiceLocator.logWithTag(msg = "mmkv组件保存失败:${it.message}")
                }
            }
        }
    }

    override fun deleteAccount(account: AccountBean) {
        scope.launch {
            lock.withLock {
                val list = loadAccounts() ?: listOf()
                // If the uid is absent, the unchanged list is still written back.
                val ret = list.filterNot {
                    it.uid == account.uid
                }

                // Logs true only when at least one entry was removed.
                ServiceLocator.logWithTag(msg = "账号管理-删除账号: ${list.size != ret.size}")

                runCatching {
                    store.encode(storageKey, GsonUtils.toJson(ret))
                }.onFailure {
                    ServiceLocator.logWithTag(msg = "mmkv组件保存失败:${it.message}")
                }
            }
        }
    }

    /**
     * This read takes no lock and may run while a queued write is still pending.
     */
    override fun queryLocalAccount(): List<AccountBean>? {
        return loadAccounts()
    }
}
