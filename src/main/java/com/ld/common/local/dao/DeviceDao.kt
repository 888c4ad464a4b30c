package com.ld.common.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ld.common.bean.PhoneRsp

@Dao
interface DeviceDao {

    /**
     * REPLACE overwrites any row with the same primary key, so re-inserting a server list
     * refreshes existing devices instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    fun insertDevices(devices: List<PhoneRsp.RecordsBean>)

    /**
     * expiredTime is compared with a String, so the check is a text comparison and currentTime
     * must use the same format as the stored values.
     */
    @Query(
        """SELECT * FROM devices
            WHERE uid = :uid AND groupId = :type AND expiredTime > :currentTime
            ORDER BY id ASC"""
    )
    fun queryLocalDeviceListWithType(uid: String, type: Int, currentTime: String): List<PhoneRsp.RecordsBean>?

    @Query(
        """SELECT * FROM devices
            WHERE groupId = :groupId
            ORDER BY id ASC"""
    )
    /**
     * Returns rows for every uid, including expired ones.
     */
    fun queryAllDeviceWithGroup(groupId: Int): List<PhoneRsp.RecordsBean>?

    @Query("DELETE FROM devices")
    @Transaction
    fun deleteAllDevice()

    /**
     * Deletes the devices with no time left; returns the number of rows deleted.
     */
    @Query("DELETE FROM devices WHERE remainTime <= 0")
    fun deleteExpireDevices(): Int

    /**
     * Deletes the devices whose expiredTime is not after [currentTime] (text comparison, same
     * format as the stored values); returns the number of rows deleted.
     */
    @Query("DELETE FROM devices WHERE expiredTime <= :currentTime")
    fun deleteOtherExpireDevices(currentTime: String): Int

    /**
     * Returns the number of rows deleted, which is 0 when no row has that id.
     */
    @Query("DELETE FROM devices WHERE id = :deviceId")
    fun removeExpireDevice(deviceId: Int): Int


    /**
     * Prefix matches sort before mid-string matches, then by groupId descending. A '%' or '_' in
     * keyword acts as a LIKE wildcard.
     */
    @Query(
        """SELECT * FROM devices 
            WHERE uid = :uid AND padCode LIKE '%' || :keyword || '%'
            ORDER BY
                CASE
                    WHEN padCode LIKE :keyword || '%' THEN 1 
                    WHEN padCode LIKE '%' || :keyword || '%' THEN 2 
                END, groupId DESC"""
    )
    fun searchDevicesByUidKeyword(uid: String, keyword: String): List<PhoneRsp.RecordsBean>?
}
