package app.util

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
}
