/*
 * Keeps device lists per group in memory, refresh timestamps and device-type lists per user in
 * KeyValueCache, and a LiveData count of expiring devices loaded from the network.
 * markDeviceRecordList writes a timestamp under a uid, but getExecuteMills reads it back for the
 * current login uid, so isMustRefresh and isValidity only see marks made for the logged-in user. A
 * timestamp of 0, written by clearMarkDeviceRecord or returned when none exists, means unmarked to
 * both checks. Type lists are looked up remote first, then local, then from strategy defaults.
 * queryExpiringDeviceCount feeds the LiveData that observeExpiringDeviceCount exposes.
 */
package com.ld.data.server

import android.util.SparseArray
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import cache.KeyValueCache
import com.blankj.utilcode.util.TimeUtils
import com.ld.arch.compat.bean.DeviceStatusBean
import com.ld.common.bean.PhoneRsp
import com.ld.common.server.IDeviceServer
import com.ld.common.server.ILoginServer
import com.ld.common.server.ServerManager
import com.ld.common.utils.ApiResultParser
import com.ld.common.utils.BusinessKit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import me.kang.engine.launchSafeRequest
import threading.ThreadHelper

class DeviceServiceImpl : IDeviceServer {
    val remoteListKey = "owner_remote_list"
    val localListKey = "owner_local_list"
    val refreshTimeKey = "refresh_exe_time"
    /**
     * The scope is built on first use, so no coroutine machinery exists until a request is
     * launched.
     */
    private val lazyScope: Lazy<CoroutineScope> = lazy { createScope() }
    private val scope: CoroutineScope
        get() = lazyScope.value

    private fun createScope(): CoroutineScope {
        // With a SupervisorJob, one failed request does not cancel the scope or other requests in
        // it.
        val job = SupervisorJob()
        val scope = CoroutineScope(job + Dispatchers.Default)
        return scope
    }

    // 分组缓存
    protected val groupDeviceCache = SparseArray<List<PhoneRsp.RecordsBean?>>()

    //正在过期设备数量
    private val expiringCount = MutableLiveData<Int>()
    override fun cacheDeviceInfoList(groupId: Int, list: List<PhoneRsp.RecordsBean?>?) {
        var list: List<PhoneRsp.RecordsBean?>? = list
        // A null list is stored as an empty list, so a cached group never maps to null.
        if (null == list) {
            list = ArrayList()
        }
        ServerManager.log("cache groupId:$groupId, typeList:$list")
        groupDeviceCache.put(groupId, list)
    }

    /**
     * 标记preview刷新时间
     */
    override fun markDeviceRecordList(uid: String) {
        // The key is refreshTimeKey followed by the uid, so uid "u1" gives "refresh_exe_timeu1".
        // The time is read twice, so the logged value can differ slightly from the stored one.
        KeyValueCache.getInstance().putLong(refreshTimeKey + uid, TimeUtils.getNowMills())
        ServerManager.logTagged("preview", "初始化时间戳: " + TimeUtils.getNowMills())
    }

    override fun clearMarkDeviceRecord(uid: String) {
        KeyValueCache.getInstance().putLong(refreshTimeKey + uid, 0)
        ServerManager.logTagged("preview", "清除记录时间戳")
    }

    override fun getExecuteMills(): Long {
        val uid = ServerManager.getServer(ILoginServer::class.java).uid
        return KeyValueCache.getInstance().getLong(refreshTimeKey + uid, 0)
    }

    /**
     * 是否进行刷新
     */
    override fun isMustRefresh(): Boolean {
        val startTime = getExecuteMills()
        // Refresh is needed when nothing is marked, or when the clock reads earlier than the mark,
        // for example after the device time was set back.
        return startTime == 0L || ((TimeUtils.getNowMills() < startTime))
    }

    /**
     * 特定配置的preview设备是否有效
     */
    override fun isValidity(bean: PhoneRsp.RecordsBean): Boolean {
        val startTime = getExecuteMills()
        if (startTime == 0L || bean.remainTime <= 0) {
            return false
        }
        // 流逝时间
        val consumeMills = TimeUtils.getNowMills() - startTime
        // 剩余时间（分钟换算为毫秒）
        val remainMills = bean.remainTime * 60000
        ServerManager.logTagged("preview", "id:${bean.deviceId}, 流逝时间:$consumeMills, 剩余时间:$remainMills")
        // Release builds add 30 minutes (1800000 ms) of grace. With remainTime 5 and 20 minutes
        // elapsed (1200000 ms), the check 1200000 < 300000 + 1800000 is valid. In debug builds the
        // grace is 0, so 1200000 < 300000 fails.
        if ((if (ServerManager.getConfig().isDebug) 0  else  (60 * 30 * 1000)).let { consumeMills < remainMills + it }) {
            return true
        }
        return false
    }

    /**
     * 获取缓存的默认设备列表
     */
    override fun getDefaultGroupList(): List<DeviceStatusBean> {
        // Group -1 holds the default list cached through cacheDeviceInfoList.
        val list = groupDeviceCache.get(-1)
        val result = ArrayList<DeviceStatusBean>()
        if (list.isNullOrEmpty()) {
            return emptyList()
        }
        // Guide and AD records are skipped. Each remaining record becomes a DeviceStatusBean, with
        // a null area turned into an empty string.
        list.filter { !it!!.isGuide && !it.isAD }.forEach {
            val deviceName = BusinessKit.getRecordDisplayName(it!!)
            result.add(
                DeviceStatusBean(
                    it.deviceId.toString(),
                    deviceName,
                    it.cardType,
                    it.remainTime,
                    it.area ?: "",
                    it.isSubsDevice(),
                    userArea = it.userArea, os = it.os
                )
            )
        }
        return result
    }

    /**
     * 查询正在过期设备的数量
     */
    override fun queryExpiringDeviceCount() {
        val uid = ServerManager.getServer(ILoginServer::class.java).uid
        val token = ServerManager.getServer(ILoginServer::class.java).token
        // Without both a uid and a token there is no request, and the LiveData keeps its last
        // value.
        if (uid.isEmpty() || token.isEmpty()) {
            ServerManager.logDebug("uid/token is empty, ignore expire device check.")
            return
        }
        scope.launchSafeRequest(onRequest = {
            val api = ServerManager.getApiFactory().obtainDeviceApi()
            api.queryExpiringDeviceCount(uid, token)
        }, onSuccess = {
            val result = ApiResultParser.parseResult(it)
            val data = result?.data;
            val count = data?.expiredCount ?: 0
            if (ThreadHelper.isMainThread()) {
                expiringCount.value = count
            } else {
                expiringCount.postValue(count)
            }
        })
    }

    override fun observeExpiringDeviceCount(owner: LifecycleOwner, observer: Observer<Int>) {
        // Updates reach the observer only while the owner's lifecycle is active, and the observer
        // is removed when the owner is destroyed.
        expiringCount.observe(owner, observer)
    }

    override fun queryOwnerType(uid: String): List<Int>? {
        // 云转存
        val remoteList: List<Int>? =
            KeyValueCache.getInstance().getList(
                remoteListKey + uid
            )

        ServerManager.logDebug("[device-type] remote-type-list is:$remoteList")
        // An empty remote list counts as absent and falls through to the local list.
        if (remoteList != null && remoteList.size > 0) {
            return remoteList
        }
        // 本地缓存
        val localList: List<Int>? =
            KeyValueCache.getInstance().getList(
                localListKey + uid
            )
        ServerManager.logDebug("[device-type] local-type-list is:$localList")
        return localList
    }

    override fun safeQueryOwnerType(uid: String): List<Int> {
        var staticTypeList: List<Int>? = queryOwnerType(uid)
        // When no list is found, a copy of the strategy's default types is returned instead.
        staticTypeList = if (staticTypeList.isNullOrEmpty()) {
            //如果查询不到类型，就给默认的类型列表
            val list = ServerManager.strategy.getDefaultTypes()
            ArrayList(list!!)
        } else {
            staticTypeList
        }
        return staticTypeList!!
    }

    //本地缓存云机类型列表
    override fun saveLocalCacheOwnerType(type: List<Int>?) {
        ServerManager.log("本地缓存的类型列表: $type")
        val uid = ServerManager.getServer(ILoginServer::class.java).uid
        // Stored under the uid of the current login, which is the same key queryOwnerType reads
        // for that uid.
        KeyValueCache.getInstance().putList(localListKey + uid, type)
    }

    // 服务器下发的类型列表
    override fun saveRemoteOwnerType(type: List<Int>?) {
        val uid = ServerManager.getServer(ILoginServer::class.java).uid
        KeyValueCache.getInstance().saveList(remoteListKey + uid, type)
    }
}
