package app.util

import app.bootstrap.ResourceStrings
import app.bootstrap.ToastUtils2
import com.ld.common.R
import com.ld.common.bean.PhoneRsp

/**
 * 设备分组判断
 */
object DeviceGroupChecker {

    /** 首页分组列表里"好友授权设备"分组的 id */
    const val AUTH_GROUP_ID = -999

    /**
     * 是否为好友授权设备分组
     */
    @JvmStatic
    fun isAuthGroup(groupId: Int?): Boolean = groupId == AUTH_GROUP_ID

    /**
     * 是否为集团设备: the device sits in the friends' authorized group or was lent by another
     * account (lenderUid set); such devices get no subscription plans and a notice before renewal
     */
    @JvmStatic
    fun isGroupDevice(groupId: Int?, lenderUid: String?): Boolean =
        isAuthGroup(groupId) || !lenderUid.isNullOrEmpty()

    /** useStatus of a device the user has shared (authorised) to a friend */
    const val USE_STATUS_LENT_OUT = 2

    /**
     * 是否出租中: the user's own device is shared to a friend
     */
    @JvmStatic
    fun isLentOut(useStatus: Int): Boolean = useStatus == USE_STATUS_LENT_OUT

    /**
     * 是否已借用: the device was shared to the current user by someone else, so its lender is a
     * different account
     */
    @JvmStatic
    fun isBorrowed(currentUserId: Int, lenderUid: String?): Boolean =
        !lenderUid.isNullOrEmpty() && lenderUid != currentUserId.toString()

    /**
     * Drops the devices that are lent out to a friend, for pickers that must not offer them; a
     * null list gives an empty one.
     */
    @JvmStatic
    fun filterLendPhone(records: List<PhoneRsp.RecordsBean>?): MutableList<PhoneRsp.RecordsBean> =
        records.orEmpty().filterNotTo(ArrayList()) { isLentOut(it.useStatus) }

    /**
     * 是否已授权: the user's own device is authorized (shared) to a friend
     */
    @JvmStatic
    fun isAuthorized(useStatus: Int): Boolean = isLentOut(useStatus)

    /**
     * Devices in the friends' authorized group may not take the named action; shows why and
     * returns true when blocked.
     */
    @JvmStatic
    fun isGroupForbidden(groupId: Int?, action: String): Boolean {
        if (!isAuthGroup(groupId)) return false
        ToastUtils2.show(ResourceStrings.getString(R.string.device_group_action_forbidden, action))
        return true
    }

    /**
     * A device lent out to a friend may not take the named action; shows why and returns true
     * when blocked.
     */
    @JvmStatic
    fun isStatusForbidden(useStatus: Int, action: String): Boolean {
        if (!isLentOut(useStatus)) return false
        ToastUtils2.show(ResourceStrings.getString(R.string.device_status_action_forbidden, action))
        return true
    }
}
