/*
 * Fetches the new-user reward through the API service taken from the given ConfigServiceImpl and
 * returns the response unchanged.
 */
package com.brireria.cloudphonenet.service

import account.UserSession
import com.blankj.utilcode.util.DeviceUtils
import com.ld.common.bean.RewardStateBean
import com.ld.network.entity.ApiResponse

// Requests the new-user reward for the current account and device.
internal suspend fun fetchNewUserReward(configService: ConfigServiceImpl): ApiResponse<RewardStateBean> {
    val apiService = ConfigServiceImpl.getApiServiceOf(configService)
    // Arguments go in order: session uid, session token, then the device's Android ID.
    val api = apiService.getNewUserReward(
        UserSession.getInstance().uid,
        UserSession.getInstance().token,
        DeviceUtils.getAndroidID(),
    )
    return api
}
