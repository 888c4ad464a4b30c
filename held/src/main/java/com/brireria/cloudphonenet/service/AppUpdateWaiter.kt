/*
 * Loops until the config's update event holds a value or the scope stops being active, then
 * returns that value, or null if none arrived.
 */
package com.brireria.cloudphonenet.service

import com.ld.common.bean.UpdateRsp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class AppUpdateWaiter(private val config: ConfigServiceImpl) {
    suspend operator fun invoke(scope: CoroutineScope): UpdateRsp? {
        // 持续检查条件，直到协程被取消
        while (scope.isActive && config.getUpdateRspEvent().value == null) {
        }
        return config.getUpdateRspEvent().value
    }
}
