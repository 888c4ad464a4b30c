/*
 * Keeps two app-level flags and three cached values. The first-open flag lives in LDSp;
 * received-game markers, the last reward time and the installed-app list live in LDCache, and each
 * LDCache write is skipped if its instance is null. The app list is stored as one comma-joined
 * string and split back on read.
 */
package com.ld.growing.cache

import com.ld.smile.LDSdk
import com.ld.smile.cache.LDCache
import com.ld.smile.util.LDSp
import com.ld.smile.util.loadCache

object LDGrowingCache {

    /**
     * 保存首次启动APP的状态
     */
    fun saveFirstOpen() {
        // Writing false ends the first-open state; isFirstOpen reads true by default, so it
        // reports true until this has run once.
        LDSp.getInstance(LDSdk.getApp()).put("KEY_IS_FIRST_APP", false)
    }

    /**
     * 获取是否首次打开APP的状态
     */
    fun isFirstOpen(): Boolean {
        return LDSp.getInstance(LDSdk.getApp()).getBoolean("KEY_IS_FIRST_APP", true)
    }

    fun saveReceiveGame(key: String) {
        // The key is also stored as its own value, so getReceiveGame returns the key itself once
        // it has been saved.
        LDCache.getInstance()?.save(key, key)
    }

    fun getReceiveGame(key: String) = loadCache(key)

    /**
     * 保存获取广告时间
     */
    fun saveCurrentRewardTime() {
        LDCache.getInstance()?.save("KEY_LAST_SHOW_AD_TIME", System.currentTimeMillis())
    }

    /**
     * 获取获取广告时间
     */
    fun getLastRewardTime(): Long {
        // When the LDCache instance is null the elvis returns 0, as if no reward time was ever
        // saved.
        val l: Long = LDCache.getInstance()?.load(
            "KEY_LAST_SHOW_AD_TIME",
            Long.MAX_VALUE, Long::class.javaPrimitiveType!!
        ) ?: return 0
        return l
    }

    /**
     * 保存已安装的应用列表
     */
    fun saveInstalledAppList(appList: ArrayList<String>) {
        val stringBuffer = StringBuffer()
        for (item in appList) {
            // Each item gets a trailing comma, e.g. ["a","b"] becomes "a,b,", and
            // getInstalledAppList drops the empty last piece.
            stringBuffer.append(item).append(",")
        }
        LDCache.getInstance()?.save(
            "KEY_INSTALLED_APPS", stringBuffer.toString()
        )
    }

    /**
     * 获取已安装应用列表
     */
    fun getInstalledAppList(): ArrayList<String> {
        val str = loadCache("KEY_INSTALLED_APPS")
        val installedAppList: ArrayList<String> = arrayListOf()
        if (str.isNotEmpty()) {
            // An item that contains a comma comes back split into separate entries.
            for (item in str.split(",")) {
                if (item.isNotEmpty()) {
                    installedAppList.add(item)
                }
            }
        }
        return installedAppList
    }
}
