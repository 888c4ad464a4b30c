/*
 * Keeps purchase records keyed by purchaseToken in a memory list that is mirrored to LDCache under
 * KEY_PAY_CACHE_INFO, behind a lazily created singleton. insert and delete copy the memory list,
 * change the copy and hand it to loadSave, which replaces memory and rewrites or clears the cache.
 * query reads memory only, so loadCurrentList must run first to bring back records saved in an
 * earlier session.
 */
package com.ld.smile.pay.cache

import com.google.gson.reflect.TypeToken
import com.ld.smile.cache.LDCache
import com.ld.smile.pay.LDSaveInfo
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil

/***
 * 支付订单缓存
 *  处理流程：
 *  1、default KEY_LD_CACHE_PAY_INFO 对应的 json List内容
 *
 */
internal class PayCacheHelper private constructor() : IOperation {
    /**
     * Memory copy of the saved records. It is null until the first insert or non-empty load, and
     * it is always replaced as a whole rather than changed in place.
     */
    private var saveInfos: List<LDSaveInfo>? = null

    /***
     * 更新内存数据，isCacheSave 为 true 时同步写入缓存（空列表则清除缓存）
     */
    private fun loadSave(newList: List<LDSaveInfo>?, isCacheSave: Boolean) {
        saveInfos = newList
        if (!isCacheSave) {
            return
        }
        // An empty list clears the cache key instead of storing an empty array, so a later
        // loadCurrentList reads no records.
        if (newList?.isNotEmpty() == true) {
            LDCache.getInstance()?.saveList(
                KEY_PAY_CACHE_INFO,
                newList
            )
        } else {
            LDCache.getInstance()?.clear(KEY_PAY_CACHE_INFO)
        }
    }


    override fun delete(purchaseToken: String) {
        // 复制一份数据
        val copyList: MutableList<LDSaveInfo> =
            saveInfos?.toMutableList() ?: mutableListOf()
        // With nothing in memory the call returns without touching the cache. When the token is
        // absent, the unchanged list is still written back.
        if (copyList.isNotEmpty()) {
            LDLog.e("delete 之前：" + copyList.size + " - " + LDUtil.toJson(copyList))
            // Only the first matching entry is removed: deleting token A from [A, B, A] leaves [B,
            // A].
            val index =
                copyList.indexOfFirst { it.purchaseToken == purchaseToken }
                    .takeIf { it != -1 }
            if (index != null) {
                copyList.removeAt(index)
            }
            loadSave(copyList, true)
            LDLog.e("delete 之后：" + saveInfos?.size + " - " + LDUtil.toJson(saveInfos))
        }
    }

    override fun insert(info: LDSaveInfo) {
        val copyList: MutableList<LDSaveInfo> =
            saveInfos?.toMutableList() ?: mutableListOf()
        LDLog.e("insert 之前：" + copyList.size + " - " + LDUtil.toJson(copyList))
        // There is no duplicate check, so inserting the same token twice keeps both entries and
        // query returns the earlier one.
        copyList.add(info)
        loadSave(copyList, true)
        LDLog.e("insert 之后：" + saveInfos?.size + " - " + LDUtil.toJson(saveInfos))
    }

    // 读取有效缓存数据
    fun loadCurrentList(): List<LDSaveInfo>? {
        val cacheList: List<LDSaveInfo>? =
            LDCache.getInstance()
                ?.loadList<List<LDSaveInfo>>(
                    KEY_PAY_CACHE_INFO,
                    Long.MAX_VALUE,
                    object : TypeToken<List<LDSaveInfo>>() {}.type
                )?.run {
                    this
                } as? List<LDSaveInfo>
        // A null or empty cache leaves the memory list as it was.
        if (cacheList?.isNotEmpty() == true) {
            // 存为内存数据，不写回缓存
            loadSave(cacheList, false)
            return cacheList
        } else {
            return cacheList
        }
    }

    override fun query(purchaseToken: String): LDSaveInfo? {
        val copyList: MutableList<LDSaveInfo> =
            saveInfos?.toMutableList() ?: mutableListOf()
        if (copyList.isNotEmpty()) {
            val index =
                copyList.indexOfFirst { it.purchaseToken == purchaseToken }
                    .takeIf { it != -1 }
            if (index != null) {
                return copyList[index]
            }
        }
        return null
    }

    companion object {
        const val KEY_PAY_CACHE_INFO = "KEY_LD_CACHE_PAY_INFO"

        @Volatile
        private var instance: PayCacheHelper? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): PayCacheHelper {
            return instance ?: PayCacheHelper().also { instance = it }
        }
    }
}
