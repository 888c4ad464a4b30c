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
            executeHttpWithErrorToast {
                // A null group name is passed through as is.
                getApiService().groupList(uid, token, groupName)
            }

    /**
     * 云机分组添加
     */
    suspend fun groupYunDevices(uid: String?, token: String?, deviceIds: String, groupId: Int) =
            executeHttpWithErrorToast {
                // Device ids travel as one string; uid and token may be null here, unlike the
                // other group calls.
                getApiService().groupYunDevices(uid, token, deviceIds, groupId)
            }

    /**
     * 添加/编辑分组
     */
    suspend fun groupSave(uid: String, token: String, groupName: String) = executeHttpWithErrorToast {
        // Only a name is sent, so the same call serves both add and edit.
        getApiService().groupSave(uid, token, groupName)
    }
}
