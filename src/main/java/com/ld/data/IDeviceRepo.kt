/*
 * A suspending contract for device records: search by keyword or list by group for a user, bulk
 * insert, and clear everything.
 */
package com.ld.data

import com.ld.common.bean.PhoneRsp

interface IDeviceRepo {
    suspend fun searchDeviceList(
        uid: String,
        keyword: String
    ): List<PhoneRsp.RecordsBean>?

    suspend fun queryDeviceList(
        groupId: Int,
        uid: String
    ): List<PhoneRsp.RecordsBean>?

    suspend fun insertDevices(list: List<PhoneRsp.RecordsBean>)

    suspend fun deleteAll()
}
