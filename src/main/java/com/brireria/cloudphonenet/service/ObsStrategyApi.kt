package com.brireria.cloudphonenet.service

import com.ld.common.bean.DevicePackageInfoBean
import retrofit2.http.GET

/**
 * 远端策略获取入口
 */
interface ObsStrategyApi {

    // 获取设备包名信息
    @GET("https://strategy-bucket.storage.example/api/device_package_info.json")
    suspend fun obtainRemoteDevicePackageInfo(): List<DevicePackageInfoBean>

    // 设备支持高清投屏的卡档
    @GET("https://strategy-bucket.storage.example/api/device_support_hd.json")
    suspend fun obtainSupportHDCardTypeList(): List<Int>
}
