/*
 * Exposes group listing, adding devices to a group, and saving a group as suspend calls, each
 * running one apiService request inside the base class's executeHttp with true as its flag.
 */
package com.ld.obdeza.model

import com.ld.obdeza.base.BaseHomeModel

/**
 * 分组相关实体
 **/
class NewYunGroupModel : BaseHomeModel() {

    /**
     * 分组列表
     */
    suspend fun groupList(uid: String, token: String, groupName: String?) =
            executeHttp(true) {
                apiService.groupList(uid, token, groupName)
            }

    /**
     * 云机分组添加
     */
    suspend fun groupYunDevices(uid: String?, token: String?, deviceIds: String, groupId: Int) =
            executeHttp(true) {
                apiService.groupYunDevices(uid, token, deviceIds, groupId)
            }

    /**
     * 添加/编辑分组
     */
    suspend fun groupSave(uid: String, token: String, groupName: String) = executeHttp(true) {
        apiService.groupSave(uid, token, groupName)
    }
}
