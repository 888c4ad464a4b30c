/*
 * Contract for the device list: caching records per group, checking a record's validity, tracking
 * expiring devices, and storing the user's ownership types from local and remote sources.
 * queryExpiringDeviceCount returns nothing, and observeExpiringDeviceCount is where that count is
 * exposed. queryOwnerType may return null, while safeQueryOwnerType always returns a list.
 */
package com.ld.common.server

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.devicestatus.DeviceStatus
import com.ld.common.bean.PhoneRsp

interface IDeviceServer {
    /**
     * 缓存设备列表
     *
     * @param list 设备列表
     */
    fun cacheDeviceInfoList(groupId: Int, list: List<PhoneRsp.RecordsBean>?)

    /**
     * 获取上一次执行到期判断的时间节点
     */
    fun getExecuteMills(): Long

    /**
     * 是否必须刷新设备状态
     */
    fun isMustRefresh(): Boolean

    /**
     * 查询设备到期前提醒的设备数量
     */
    fun queryExpiringDeviceCount()

    /**
     * 判断当前设备是否在有效期
     */
    fun isValidity(bean: PhoneRsp.RecordsBean): Boolean

    /**
     * 缓存按到期排序的设备列表
     */
    fun markDeviceRecordList(uid: String)

    /**
     * 获取默认
     */
    fun getDefaultGroupList(): List<DeviceStatus>

    /**
     * Takes the same uid as markDeviceRecordList.
     */
    fun clearMarkDeviceRecord(uid: String)

    /**
     * 监听到期前提醒的设备数量
     */
    fun observeExpiringDeviceCount(owner: LifecycleOwner, observer: Observer<Int>)

    /**
     * 查询用户的设备归属
     */
    fun queryOwnerType(uid: String): MutableList<Int>?

    /**
     *
     * @param uid String
     * @return List<Int>
     */
    fun safeQueryOwnerType(uid: String): MutableList<Int>

    /**
     * 持久化用户的设备归属
     *
     * @param type List<Int>
     */
    fun saveLocalCacheOwnerType(type: List<Int>?)

    /**
     * 持久化用户的设备归属
     *
     * @param type List<Int>
     */
    fun saveRemoteOwnerType(type: List<Int>?)
}
