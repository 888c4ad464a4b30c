/*
 * Implements the device service around four kinds of state. It keeps per-group device lists in
 * memory and builds the default display list from them. It keeps a per-user refresh timestamp in
 * KeyValueStore, which decides whether a device's remaining time can still be trusted. It fetches
 * the expiring-device count into LiveData for lifecycle observers. It resolves a user's supported
 * card types from the remote list, then the local list, then configuration. getDefaultGroupList
 * only has data after cacheDeviceInfoList has stored group -1 or -10001.
 */
package app.device5

import android.os.SystemClock
import android.util.SparseArray
import android.util.SparseLongArray
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.config.KeyValueStore
import app.coroutine.launchCatching
import app.devicestatus.DeviceStatus
import app.log.ServiceLocator
import app.util.BusinessKit
import com.blankj.utilcode.util.ThreadUtils
import com.ld.comm.api.bean.device.ExpiredBean
import com.ld.common.bean.PhoneRsp
import com.ld.common.server.IDeviceServer
import com.ld.common.server.ILoginServer
import com.ld.common.utils.ApiResultParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class DeviceServerImpl : IDeviceServer {
    //= data cache start
    private val deviceListCache = SparseArray<List<PhoneRsp.RecordsBean>>()
    /**
     * Elapsed-realtime of each group's last cache write. A group that was never cached reads as 0,
     * so any cached group is newer than it.
     */
    private val cacheTimeMillis = SparseLongArray()

    private val expiringCount: MutableLiveData<Int> =
        MutableLiveData()

    private val apiLazy: Lazy<CoroutineScope> = lazy { MainScope() }

    override fun cacheDeviceInfoList(
        groupId: Int,
        list: List<PhoneRsp.RecordsBean>?,
    ) {
        // A null list is stored as empty, so the group still counts as cached and gets a fresh
        // timestamp that can win the comparison below.
        val typeList = list ?: mutableListOf()
        ServiceLocator.logWithTag(null, "cache groupId:$groupId, typeList:$typeList")
        this.deviceListCache.put(groupId, typeList)
        this.cacheTimeMillis.put(groupId, SystemClock.elapsedRealtime())
    }

    override fun getDefaultGroupList(): List<DeviceStatus> {
        // 使用默认分组（groupId=-1）的设备列表；如果ALL分组（groupId=-10001)的缓存更新，则改用ALL分组的设备列表，
        // 并把lenderUid不为空的设备过滤掉。
        // 另外：需要考虑一个问题，时序问题，默认分组与ALL分组的同步时间。
        var deviceList: List<PhoneRsp.RecordsBean>? = this.deviceListCache[-1]
        val allList = this.deviceListCache[-10001]
        val defaultTimestamp = this.cacheTimeMillis[-1, 0L]
        val allTimestamp = this.cacheTimeMillis[-10001, 0L]
        // Example: default cached at 5000 and ALL at 7000, so ALL is used, keeping only devices
        // whose lenderUid is null or empty. With equal timestamps the default list is kept.
        if (allTimestamp > defaultTimestamp) {
            deviceList = (allList ?: emptyList()).filterNot {
                !it.lenderUid.isNullOrEmpty()
            }
            ServiceLocator.logWithTag(null,
                "device snapshot: use ALL($allTimestamp) over DEFAULT($defaultTimestamp), size=${deviceList.size}")
        }
        // Guide and ad entries are dropped in both cases. If default was never cached and ALL is
        // not newer, deviceList is null and the result is empty.
        return deviceList?.filterNot { it.isGuide || it.isAD }?.map {
            DeviceStatus("${it.deviceId}",
                BusinessKit.getDeviceDisplayName(it),
                it.cardType,
                it.remainTime,
                it.area ?: "",
                it.isSubsDevice,
                it.userArea,
                it.os)
        } ?: emptyList()
    }

    /**
     * Wall-clock mark per uid. isValidity measures elapsed time from it, while getExecuteMills
     * reads it for the logged-in uid only.
     */
    override fun markDeviceRecordList(uid: String) {
        KeyValueStore.getInstance()
            .putLong(System.currentTimeMillis(), "refresh_exe_time${uid}")
        ServiceLocator.logWithTag("preview", "初始化时间戳: ${System.currentTimeMillis()}")
    }

    override fun clearMarkDeviceRecord(uid: String) {
        // Zero means no mark: isMustRefresh returns true and isValidity returns false for it.
        KeyValueStore.getInstance().putLong(0, "refresh_exe_time${uid}")
        ServiceLocator.logWithTag("preview", "清除记录时间戳")
    }

    override fun getExecuteMills(): Long {
        return KeyValueStore.getInstance()
            .getLong("refresh_exe_time${ServiceLocator.getService(ILoginServer::class.java).getUid()}")
    }

    override fun isMustRefresh(): Boolean {
        val executeMills = this.getExecuteMills()
        // A mark in the future means the clock moved back since marking, which is also treated as
        // needing a refresh.
        return if (executeMills == 0L || System.currentTimeMillis() < executeMills) {
            //需要刷新播放时间
            true
        } else {
            false
        }
    }

    override fun isValidity(
        bean: PhoneRsp.RecordsBean
    ): Boolean {
        val executeMills = this.getExecuteMills()
        if (executeMills == 0L || bean.remainTime <= 0L) {
            return false
        }

        // remainTime is in minutes. Example: remainTime 10 gives 600000 ms. If the mark was 300000
        // ms ago, the device is valid; outside debug, a 1800000 ms grace keeps it valid until
        // 2400000 ms after the mark.
        val intervalMills = System.currentTimeMillis() - executeMills
        val remainTragedyMills = bean.remainTime.times(60000)
        ServiceLocator.logWithTag("preview",
            "id:${bean.deviceId}, 流逝时间:$intervalMills, 剩余时间:$remainTragedyMills")

        return if (ServiceLocator.getApiServer().isDebug()) {
            intervalMills < remainTragedyMills
        } else {
            intervalMills < remainTragedyMills + 30 * 60 * 1000
        }
    }
    //= data cache end

    //= observer expire start
    override fun observeExpiringDeviceCount(owner: LifecycleOwner, observer: Observer<Int>) {
        expiringCount.observe(owner, observer)
    }

    override fun queryExpiringDeviceCount() {
        val uid = ServiceLocator.getService(ILoginServer::class.java).getUid()
        val token = ServiceLocator.getService(ILoginServer::class.java).getToken()
        // Returns without a request, leaving the last LiveData value unchanged.
        if (uid.isNullOrEmpty() || token.isNullOrEmpty()) {
            ServiceLocator.logBusinessLdap("uid/token is empty, ignore expire device check.")
            return
        }
        this.apiLazy.value.launchCatching({
            ServiceLocator.getApiProvider().obtainDeviceApi()
                .queryExpiringDeviceCount(uid = uid, token = token)
        }, { it ->
            val expiredCount = (ApiResultParser.toWrapper(it)?.data as? ExpiredBean)?.expiredCount
                ?: 0
            // A missing or non-ExpiredBean payload yields 0. setValue is only allowed on the main
            // thread, so other threads use postValue, which delivers later.
            if (ThreadUtils.isMainThread()) {
                expiringCount.value = expiredCount
            } else {
                expiringCount.postValue(expiredCount)
            }
        })
    }
    //= observer expire end

    //= device card logic start
    //获取用户在线支持的设备类型
    override fun queryOwnerType(uid: String): MutableList<Int>? {
        //先检测远程缓存的设备类型列表是否有值
        val remoteList: MutableList<Int>? =
            KeyValueStore.getInstance()
                .getList("owner_remote_list$uid")
        ServiceLocator.logBusinessLdap("[device-type] remote-type-list is:$remoteList")
        // A non-empty remote list wins. Otherwise the local list is returned, and it may itself be
        // null or empty.
        return if (remoteList.isNullOrEmpty()) {
            //远程没有则获取本地缓存的
            val localList =
                KeyValueStore.getInstance()
                    .getList<Int>("owner_local_list$uid")
            ServiceLocator.logBusinessLdap("[device-type] local-type-list is:$localList")
            localList
        } else {
            remoteList
        }
    }

    override fun safeQueryOwnerType(uid: String): MutableList<Int> {
        val typeList: MutableList<Int>? = this.queryOwnerType(uid)
        if (!typeList.isNullOrEmpty()) {
            return typeList
        }

        //远程和本地都没有则从配置里面取支持的卡片类型
        val remoteOpenTypeList: List<Int> =
            ServiceLocator.getStrategyCompatServer().obtainSupportCardTypeList(false)
        // Copies the configured list into a new mutable list so the return type holds even when
        // the config list is read-only.
        val filterList = mutableListOf<Int>()
        filterList.addAll(remoteOpenTypeList)
        return filterList
    }

    override fun saveLocalCacheOwnerType(list: List<Int>?) {
        ServiceLocator.logWithTag(null, "本地缓存的类型列表: $list")
        val uid = ServiceLocator.getService(ILoginServer::class.java).getUid()
        // Keyed by the logged-in uid; queryOwnerType must be given the same uid to read it back.
        KeyValueStore.getInstance().putList("owner_local_list$uid", list)
    }

    override fun saveRemoteOwnerType(list: List<Int>?) {
        val uid = ServiceLocator.getService(ILoginServer::class.java).getUid()
        // Stored separately from the local list; queryOwnerType prefers this one whenever it is
        // non-empty.
        KeyValueStore.getInstance().putList("owner_remote_list$uid", list)
    }
    //= device card logic end
}
