/*
 * Holds one GameBean per package name in memory, with its status, click time and start count, and
 * mirrors the list to LDCache under KEY_GAME_LIST through a shared singleton. Each change copies
 * the list, edits the copy and passes it to updateCurrentList. That method replaces the field and
 * then saves the list, or clears the key when the list is empty. loadCurrentList fills the field
 * from the cache without writing back. Until it runs, the field is null, and the first change
 * saves a list that holds none of the cached entries.
 */
package com.ld.growing.cache

import com.google.gson.reflect.TypeToken
import com.ld.device.timer2.GameBean
import com.ld.device.timer2.LDGameInfo
import com.ld.smile.cache.LDCache
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil

/**
 * 提供单例方式获取当前存储的游戏列表
 * 就是游玩游戏列表，里面保存了游玩的APP信息
 */
class LDGrowingCacheHelper {

    /**
     * Both null and empty mean there are no records.
     */
    private var currentList: List<GameBean>? = null

    fun getCurrentList(): List<GameBean>? = currentList

    fun setCurrentList(list: List<GameBean>?) {
        updateCurrentList(list)
    }

    /**
     * Only loadCurrentList passes save = false, so the list it has just read is not written back.
     */
    private fun updateCurrentList(list: List<GameBean>?, save: Boolean = true) {
        currentList = list
        if (save) {
            if (!list.isNullOrEmpty()) {
                LDCache.getInstance()?.saveList("KEY_GAME_LIST", list)
            } else {
                LDCache.getInstance()?.clear("KEY_GAME_LIST")
            }
        }
    }

    /**
     * 检测APP是不是在指定时间之内保存过「以免多次点击记录多次」
     * @param info
     * @param canSave 如果游戏在指定时间之内已经点击过了就不保存也不回调，否则保存后回调
     */
    fun checkGameClickTime(info: LDGameInfo, clickTime: Long, canSave: () -> Unit) {
        val findGame = findGame(info.packageName)
        val time = findGame?.clickTime ?: 0L
        // Throttles repeat clicks. With clickTime = 5000, a stored click at 10000 and now 14000,
        // the gap is 4000, which is 5000 or less, so the method returns without calling canSave. A
        // stored time of 0 is never throttled.
        if (time != 0L && System.currentTimeMillis() - time <= clickTime) {
            return
        }
        if (findGame == null) {
            insertTime(info.packageName, info.status)
        } else {
            updateTime(info.packageName)
        }
        canSave()
    }

    fun deleteGame(packageName: String) {
        // With no records the method returns early and the cache is left as it is.
        val currentList = currentList?.toMutableList() ?: mutableListOf()
        if (currentList.isNullOrEmpty()) return
        LDLog.e("deleteGame 之前：${currentList.size} - ${LDUtil.toJson(currentList)}")
        val index = currentList.indexOfFirst { it.packageName == packageName }
        if (index != -1) {
            currentList.removeAt(index)
        }
        // The list is saved even if the package was not found. Removing the last entry clears the
        // key.
        updateCurrentList(currentList)
        LDLog.e("deleteGame 之后：${this.currentList?.size} - ${LDUtil.toJson(this.currentList)}")
    }

    fun getOrUpdateStartCount(info: LDGameInfo): Int {
        val findGame = findGame(info.packageName)
        // Returns the stored count plus one. A stored 3 becomes 4 and is saved; an unknown package
        // is inserted with 1.
        var count = findGame?.startCount ?: 0
        count++
        if (findGame == null) {
            insertStartCount(info.packageName, info.status, 1)
        } else {
            updateStartCount(info.packageName, count)
        }
        return count
    }

    fun loadCurrentList(): List<GameBean>? {
        // The TypeToken keeps the GameBean element type, which a plain List class would lose.
        val type = object : TypeToken<List<GameBean>>() {}.type
        val load =
            LDCache.getInstance()?.loadList("KEY_GAME_LIST", Long.MAX_VALUE, type) as? List<GameBean> ?: return null
        // An empty cached list returns null and leaves currentList as it was.
        if (load.isNullOrEmpty()) return null
        updateCurrentList(load, false)
        return currentList
    }


    fun updateGameStatus(info: LDGameInfo) {
        val findGame = findGame(info.packageName)
        if (findGame == null) {
            insertStatus(info.packageName, info.status)
        } else {
            updateStatus(info.packageName, info.status)
        }
    }

    /**
     * 根据包名查询存储的游戏
     */
    private fun findGame(packageName: String): GameBean? {
        LDLog.e("LDGrowingCacheHelper -> query：${packageName}")
        val currentList = currentList?.toMutableList() ?: mutableListOf()
        return if (currentList.isNullOrEmpty()) {
            null
        } else {
            // Only the first record with the package name is returned.
            val index = currentList.indexOfFirst { it.packageName == packageName }
            if (index == -1) null else currentList[index]
        }
    }

    private fun insertTime(packageName: String, status: Int) {
        val currentList = currentList?.toMutableList() ?: mutableListOf()
        LDLog.e("LDGrowingCacheHelper -> insertTime 之前：${currentList.size} - ${LDUtil.toJson(currentList)}")
        currentList.add(GameBean(packageName, status, System.currentTimeMillis(), 0))
        updateCurrentList(currentList)
        LDLog.e("LDGrowingCacheHelper -> insertTime 之后：${this.currentList?.size} - ${LDUtil.toJson(this.currentList)}")
    }

    private fun updateTime(packageName: String) {
        val currentList = currentList?.toMutableList() ?: mutableListOf()
        LDLog.e("LDGrowingCacheHelper -> updateTime 之前：${currentList.size} - ${LDUtil.toJson(currentList)}")
        // filter returns the same GameBean objects that the held list contains, so every matching
        // record is changed in place before the save.
        currentList.filter { it.packageName == packageName }.forEach { item ->
            item.clickTime = System.currentTimeMillis()
        }
        updateCurrentList(currentList)
        LDLog.e("LDGrowingCacheHelper -> updateTime 之后：${this.currentList?.size} - ${LDUtil.toJson(this.currentList)}")
    }

    private fun updateStatus(packageName: String, status: Int) {
        val currentList = currentList?.toMutableList() ?: mutableListOf()
        LDLog.e("LDGrowingCacheHelper -> updateStatus 之前：${currentList.size} - ${LDUtil.toJson(currentList)}")
        currentList.filter { it.packageName == packageName }.forEach { item ->
            item.status = status
        }
        updateCurrentList(currentList)
        LDLog.e("LDGrowingCacheHelper -> updateStatus 之后：${this.currentList?.size} - ${LDUtil.toJson(this.currentList)}")
    }

    private fun insertStatus(packageName: String, status: Int) {
        val currentList = currentList?.toMutableList() ?: mutableListOf()
        LDLog.e("LDGrowingCacheHelper -> insertStatus 之前：${currentList.size} - ${LDUtil.toJson(currentList)}")
        currentList.add(
            GameBean(
                packageName,
                status,
                0L,
                if (status >= 2) 1 else 0
            )
        )
        updateCurrentList(currentList)
        LDLog.e("LDGrowingCacheHelper -> insertStatus 之后：${this.currentList?.size} - ${LDUtil.toJson(this.currentList)}")
    }

    private fun updateStartCount(packageName: String, count: Int) {
        val currentList = currentList?.toMutableList() ?: mutableListOf()
        LDLog.e("LDGrowingCacheHelper -> updateStartCount 之前：${currentList.size} - ${LDUtil.toJson(currentList)}")
        currentList.filter { it.packageName == packageName }.forEach { item ->
            item.startCount = count
        }
        updateCurrentList(currentList)
        LDLog.e("LDGrowingCacheHelper -> updateStartCount 之后：${this.currentList?.size} - ${LDUtil.toJson(this.currentList)}")
    }

    private fun insertStartCount(packageName: String, status: Int, count: Int) {
        val currentList = currentList?.toMutableList() ?: mutableListOf()
        LDLog.e("LDGrowingCacheHelper -> insertStartCount 之前：${currentList.size} - ${LDUtil.toJson(currentList)}")
        // The click time starts at 0, so checkGameClickTime does not throttle the first recorded
        // click.
        currentList.add(GameBean(packageName, status, 0L, count))
        updateCurrentList(currentList)
        LDLog.e("LDGrowingCacheHelper -> insertStartCount 之后：${this.currentList?.size} - ${LDUtil.toJson(this.currentList)}")
    }

    companion object {
        @Volatile
        private var instance: LDGrowingCacheHelper? = null

        /**
         * Only creating the instance is synchronized. The instance methods have no locking, so
         * calls from several threads can interleave on currentList.
         */
        @Synchronized
        @JvmStatic
        fun getInstance(): LDGrowingCacheHelper {
            return instance ?: LDGrowingCacheHelper().also { instance = it }
        }

    }
}
