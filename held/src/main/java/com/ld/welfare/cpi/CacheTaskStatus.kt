/*
 * Passes the bean to the DAO's c call, ignoring any exception it throws.
 */
package com.ld.welfare.cpi

import com.ld.common.bean.PlayerCpiBean

/**
 * 保存任务状态
 */
fun cacheTaskStatus(dbBean: PlayerCpiBean) {
    runCatching {
        CpiService.cpiDao().c(dbBean)
    }
}
