/*
 * Models a paged device-list response: the outer class carries paging counters and lists of device
 * records and recent orders. Each RecordsBean is one device and serves three roles at once: a Room
 * entity keyed by deviceId, a list item through getItemType, and a Parcelable. State checks such
 * as isRunning or isRestarting read the numeric status fields. isRestarting also reads and prunes
 * the shared expiry and task maps in DelayedTaskScheduler. writeToParcel and the Parcel
 * constructor must keep the same field order, and clone gives a shallow copy that cloneForRestore
 * further strips of sale info and the uri.
 */
package com.ld.common.bean

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.ld.base.rvadapter.entity.MultiItemEntity
import app.log.DebugLog
import app.util.DelayedTaskScheduler

class PhoneRsp {
    var buyUsers = 0
    var current = 0
    var pages = 0
    var searchCount = false
    var size = 0
    var total = 0
    /**
     * Both lists stay null when the response carries none, so check them before iterating.
     */
    var records: List<RecordsBean>? = null
    var recentOrders: List<RecentOrdersBean>? = null

    class RecentOrdersBean {
        var nickname: String? = null
        var num = 0
        var uid: String? = null
        var name: String? = null
    }

    @Entity
    class RecordsBean() : MultiItemEntity, Parcelable, Cloneable {
        @JvmField
        var itemType = 0
        var alias: String? = null
        var cardType = 2

        @PrimaryKey
        var deviceId = 0

        @Ignore
        var supplier: String? = null

        var orderId: Long = 0
        var remainTime: Long = 0
        var icon: String? = null
        var btState: String? = null
        var isGuide = false

        @Ignore
        var clickRenewBtn = false

        @JvmField
        var isSelected = false
        var endTime: String? = null
        var startTime: String? = null
        var formatDeviceEndTime: String? = null
        var formatIpEndTime: String? = null
        var pushStatus = 0
        var pushType = 0
        var linkType = 0
        var deviceStatus = 0
        var useStatus = 0

        // 设备状态描述
        var deviceStatusDesc: String? = null
        var isFirstgetPic = true
        var note: String? = null
        /**
         * Stored by Room as a binary column and written to the Parcel, but set to null on every
         * clone.
         */
        var bg: ByteArray? = null
        var position = -1
        var cardPosition = 0
        var deviceGroupId = -1 // 设备分组id

        @Ignore
        var lastRebootMill: Long = 0

        var timemills = 0L

        var lockScreen = 0

        /**
         * No getter is generated, so the name stays free for getPadCode, which returns an empty
         * string in place of null.
         */
        @JvmField
        var padCode: String? = null

        var accessPort: String? = null

        var sdkStatus = 1

        @Nullable
        @Ignore
        var os: String? = null // 设备OS

        @Nullable
        @Ignore
        var userArea: String? = null

        var area: String? = null
        var buyUsers = 0

        @Ignore
        var saleInfo: SaleInfo? = null

        @Ignore
        var uri: Uri? = null

        var cardId = 0
        /**
         * Nullable so that an absent value differs from 0; isRoot treats only 1 as rooted.
         */
        var root: Int? = null
        var url: String? = null
        var ipVipType = 0
        var phoneId: String? = null
        var publicIp: String? = null
        var ipEndTime: String? = null
        var maintainStatus = 0
        var maintainRenew = 0
        var maintainInfo: String? = null
        var lenderUid: String? = null

        @Ignore
        var autopay = 0

        @Ignore
        var cardTypeDesc: String? = null

        var deviceIcon: String? = null

        var totalPage = 0

        @ColumnInfo
        var uid: String?=null
        override fun getItemType(): Int {
            return itemType
        }

        fun getPadCode(): String {
            // Null and empty both map to the empty string, so callers always get a non-null
            // String. The trailing elvis only satisfies Kotlin's null check.
            return if (TextUtils.isEmpty(padCode)) "" else padCode ?: ""
        }

        fun isSelected(): Boolean {
            return isSelected
        }

        fun isBDYun(): Boolean {
            // True only for a non-null, non-empty padCode; an empty string counts as absent,
            // matching getPadCode.
            return padCode?.isNotEmpty() == true
        }

        val isRoot: Boolean
            get() = root != null && root == 1

        val isAD: Boolean
            get() = cardType == 5

        val isDataRecovering: Boolean
            get() = deviceStatus == -90

        val isFaulting: Boolean
            get() = deviceStatus == -1 || deviceStatus == -7

        val isResetting: Boolean
            get() = deviceStatus == 3 || deviceStatus == 7 || deviceStatus == -5

        val isHuawei: Boolean
            get() = "-2" == supplier || deviceId.toString()[0] == '5'

        val isSubsDevice: Boolean
            get() = autopay == 1

        val isSysMaintainComing: Boolean
            get() = maintainStatus == 1

        val isSysMaintaining: Boolean
            get() = maintainStatus == 2 || deviceStatus == -93

        val isRunning: Boolean
            get() = deviceStatus == 2

        /**
         * Reports restarting either from the status codes or from a pending expiry time in
         * DelayedTaskScheduler, keyed by the deviceId string. Reading this property has a side
         * effect: once the expiry has passed, it deletes the entry and cancels the queued
         * Runnable. For example, with expiry 1000, now 900 gives true, while now 1001 removes the
         * key and gives false.
         */
        val isRestarting: Boolean
            get() {
                if (deviceStatus == 4 || deviceStatus == 5 || deviceStatus == -6) return true
                val key = deviceId.toString()
                // 检查重启时间
                val expiryTime = DelayedTaskScheduler.expiryTimes[key]
                if (expiryTime != null) {
                    // The boundary still counts as restarting: a current time equal to the expiry
                    // returns true.
                    if (System.currentTimeMillis() <= expiryTime) {
                        return true // 时间未到就是重启中
                    } else {
                        // 清理时间和 Runnable（过期了）
                        DelayedTaskScheduler.expiryTimes.remove(key)
                        val task = DelayedTaskScheduler.pendingTasks.remove(key)
                        if (task != null) {
                            // Removes the Runnable from the main handler so the task queued for
                            // this device no longer runs after its entry is dropped.
                            DelayedTaskScheduler.mainHandler.removeCallbacks(task)
                        }
                    }
                }
                return false
            }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order must match the read order in the Parcel constructor field by field, so a
         * new field goes at the same position in both. pushStatus, pushType, linkType, sdkStatus,
         * supplier, root, url, cardId, buyUsers, timemills, isGuide and the formatted end times
         * are not written, so a record rebuilt from a Parcel has their initial values.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(itemType)
            dest.writeString(alias)
            dest.writeInt(deviceId)
            dest.writeInt(cardType)
            dest.writeLong(orderId)
            dest.writeLong(remainTime)
            dest.writeString(icon)
            dest.writeString(btState)
            // A boolean goes out as one byte, 1 or 0; the constructor reads any non-zero byte as
            // true.
            dest.writeByte(if (isSelected) 1.toByte() else 0)
            dest.writeString(endTime)
            dest.writeString(startTime)
            dest.writeInt(deviceStatus)
            dest.writeInt(useStatus)
            dest.writeString(deviceStatusDesc)
            dest.writeByte(if (isFirstgetPic) 1.toByte() else 0)
            dest.writeString(note)
            // A null bg is written as a null array, and createByteArray gives null back for it.
            dest.writeByteArray(bg)
            dest.writeInt(position)
            dest.writeInt(cardPosition)
            dest.writeParcelable(saleInfo, flags)
            dest.writeParcelable(uri, flags)
            dest.writeInt(ipVipType)
            dest.writeString(phoneId)
            dest.writeString(publicIp)
            dest.writeString(accessPort)
            dest.writeString(padCode)
            dest.writeString(ipEndTime)
            dest.writeString(area)
            dest.writeInt(maintainStatus)
            dest.writeInt(maintainRenew)
            dest.writeString(maintainInfo)
            dest.writeInt(deviceGroupId)
            dest.writeInt(totalPage)
            dest.writeString(uid)
            dest.writeLong(lastRebootMill)
            dest.writeInt(lockScreen)
            dest.writeString(lenderUid)
            dest.writeString(os)
            dest.writeInt(autopay)
            dest.writeString(cardTypeDesc)
            dest.writeString(userArea)
            dest.writeString(deviceIcon)
        }

        fun isLDYun(): Boolean {
            // Delegates to the static check with this record's cardType; the default cardType 2
            // gives true.
            return isLDYun(cardType)
        }

        /**
         * Uses Object.clone, a shallow copy: strings, saleInfo and uri are shared with the
         * original, while bg is cleared on the copy only. If CloneNotSupportedException is thrown,
         * the original itself is returned, so callers cannot count on getting a distinct instance.
         */
        @NonNull
        public override fun clone(): RecordsBean {
            var clonedBean: RecordsBean
            try {
                clonedBean = super.clone() as RecordsBean

                clonedBean.bg = null // 对于不可序列化的属性，可以在这里进行处理
                DebugLog.log("copy rsp<<<")
            } catch (e: CloneNotSupportedException) {
                clonedBean = this
            }
            return clonedBean
        }

        @NonNull
        fun cloneForRestore(): RecordsBean {
            val clonedBean = clone()
            // When clone fell back to the original, return early so that clearing saleInfo and uri
            // does not wipe them from the caller's own record.
            if (clonedBean === this) {
                return this
            }

            //克隆后字段置空
            clonedBean.saleInfo = null
            clonedBean.uri = null
            return clonedBean
        }

        companion object {
            @Ignore
            const val TYPE_ITEM = 0

            @Ignore
            const val TYPE_TITLE = 1

            @Ignore
            const val TYPE_ITEM_SIM = 2

            @Ignore
            const val USE_STATUS_OUT = 0

            @JvmStatic
            fun isLDYun(deviceType: Int): Boolean {
                // Every type except 4 passes: 2 and 5 give true, 4 gives false.
                return deviceType != 4
            }

            @JvmField
            val CREATOR: Parcelable.Creator<RecordsBean> =
                object : Parcelable.Creator<RecordsBean> {
                    override fun createFromParcel(source: Parcel): RecordsBean {
                        return RecordsBean(source)
                    }

                    override fun newArray(size: Int): Array<RecordsBean?> {
                        return arrayOfNulls(size)
                    }
                }
        }

        /**
         * Reads the fields in exactly the order writeToParcel wrote them; a mismatch shifts every
         * value that follows.
         */
        constructor(`in`: Parcel) : this() {
            itemType = `in`.readInt()
            alias = `in`.readString()
            deviceId = `in`.readInt()
            cardType = `in`.readInt()
            orderId = `in`.readLong()
            remainTime = `in`.readLong()
            icon = `in`.readString()
            btState = `in`.readString()
            isSelected = `in`.readByte().toInt() != 0
            endTime = `in`.readString()
            startTime = `in`.readString()
            deviceStatus = `in`.readInt()
            useStatus = `in`.readInt()
            deviceStatusDesc = `in`.readString()
            isFirstgetPic = `in`.readByte().toInt() != 0
            note = `in`.readString()
            bg = `in`.createByteArray()
            position = `in`.readInt()
            cardPosition = `in`.readInt()
            // Null parcelables come back as null, so saleInfo and uri may be null after a round
            // trip.
            saleInfo = `in`.readParcelable(SaleInfo::class.java.classLoader)
            uri = `in`.readParcelable(Uri::class.java.classLoader)
            ipVipType = `in`.readInt()
            phoneId = `in`.readString()
            publicIp = `in`.readString()
            accessPort = `in`.readString()
            padCode = `in`.readString()
            ipEndTime = `in`.readString()
            area = `in`.readString()
            maintainStatus = `in`.readInt()
            maintainRenew = `in`.readInt()
            maintainInfo = `in`.readString()
            deviceGroupId = `in`.readInt()
            totalPage = `in`.readInt()
            uid = `in`.readString()
            lastRebootMill = `in`.readLong()
            lockScreen = `in`.readInt()
            lenderUid = `in`.readString()
            os = `in`.readString()
            autopay = `in`.readInt()
            cardTypeDesc = `in`.readString()
            userArea = `in`.readString()
            deviceIcon = `in`.readString()
        }
    }
}
