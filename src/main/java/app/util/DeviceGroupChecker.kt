package app.util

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
}
