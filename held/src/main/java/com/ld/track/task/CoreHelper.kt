/*
 * Keeps the event-tracking configuration in memory and forwards tracking, login, logout and delete
 * calls to TrackManager, logging any exception instead of throwing it. Configuration arrives
 * through setCurrentList or loadCurrentConfig, which build the name list and the
 * event-to-attributes map. isEventNameValid and isPropertiesValid query these, and both return
 * false until a non-empty list has been applied. One instance is shared through the synchronized
 * getInstance.
 */
package com.ld.track.task

import com.google.gson.reflect.TypeToken
import com.ld.track.LDEventConfig
import com.ld.track.event.TrackEvent
import com.ld.track.storage.ConfigStorage
import com.ld.track.utils.TrackLogger
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic

class CoreHelper private constructor() {
    private var eventKeyMapField: ConcurrentHashMap<String, List<String>>? =
        null
    private var eventNameList: List<String>? = null

    /**
     * N 对多，通过键名获取对应的键值列表
     */
    fun isPropertiesValid(event: String, properties: String): Boolean {
        // An event with no map entry, or no map at all, is rejected before the attribute is
        // checked.
        val properties1 = eventKeyMapField?.get(event) ?: return false
        return properties1.contains(properties)
    }

    fun isEventNameValid(eventName: String): Boolean {
        return eventNameList?.contains(eventName) ?: false
    }

    fun loadCurrentConfig(): List<LDEventConfig>? {
        val type: Type = object : TypeToken<List<LDEventConfig?>?>() {
        }.type
        // The Gson TypeToken carries the generic list type, and a result that is not a List
        // becomes null.
        val list = ConfigStorage.getStorage()?.read(KEY_CONFIG_INFO, type)
                as? List<LDEventConfig>
        if (!list.isNullOrEmpty()) {
            TrackLogger.log("load local config : $list")
            // Passing false means the list just read is not written back to storage.
            setCurrentList(list, false)
            return list
        }
        return list
    }

    fun addTask(task: Runnable) {
        try {
            // Exceptions thrown while submitting are logged, not passed to the caller.
            TaskExecutor.getInstance().execute(task)
        } catch (e: Exception) {
            TrackLogger.logError(e)
        }
    }

    fun deleteAll() {
        try {
            TrackManager.getInstance().deleteAll()
        } catch (e: Exception) {
            TrackLogger.logError(e)
        }
    }

    fun trackEvent(event: TrackEvent) {
        // Tracking runs on TaskExecutor rather than the caller's thread, so this returns before
        // the event is recorded.
        addTask(Runnable {
            try {
                TrackManager.getInstance().tracker.track(event)
            } catch (e: Exception) {
                TrackLogger.logError(e)
            }
        })
    }

    fun login(uid: String, token: String?) {
        try {
            TrackManager.getInstance().login(uid, token)
        } catch (e: Exception) {
            TrackLogger.logError(e)
        }
    }

    fun logout() {
        try {
            TrackManager.getInstance().logout()
        } catch (e: Exception) {
            TrackLogger.logError(e)
        }
    }

    /**
     * 更新当前的配置
     */
    fun setCurrentList(configList: List<LDEventConfig>?, convertStorage: Boolean) {
        // A null or empty list leaves the current in-memory config untouched. With duplicate
        // eventKeys, the name list keeps every copy, but the map keeps the attributes of the last
        // one.
        if (!configList.isNullOrEmpty()) {
            val names: MutableList<String> = ArrayList(configList.size)
            for (config in configList) {
                names.add(config.eventKey)
            }
            eventNameList = names
            val eventKeyMap = ConcurrentHashMap<String, List<String>>()
            for (config in configList) {
                eventKeyMap[config.eventKey] = config.eventAttributes
            }
            this.eventKeyMapField = eventKeyMap

            TrackLogger.log("writeToCache: $convertStorage , eventKeyMap = $eventKeyMapField")
        }
        // When convertStorage is true, storage mirrors the argument: a non-empty list is written,
        // and an empty or null one removes the stored key. For example, setCurrentList(null, true)
        // clears storage but not memory.
        if (convertStorage) {
            if (!configList.isNullOrEmpty()) {
                ConfigStorage.getStorage()
                    ?.write(KEY_CONFIG_INFO, configList)
            } else {
                ConfigStorage.getStorage()
                    ?.remove(KEY_CONFIG_INFO)
            }
        }
    }

    companion object {
        const val KEY_CONFIG_INFO = "key_config_info"

        @Volatile
        private lateinit var INSTANCE: CoreHelper
        const val OS: String = "ANDROID"

        /**
         * 单例方式
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): CoreHelper {
            if (!::INSTANCE.isInitialized) {
                INSTANCE = CoreHelper()
            }
            return INSTANCE
        }
    }
}
