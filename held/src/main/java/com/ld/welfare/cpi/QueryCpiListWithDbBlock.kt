/*
 * Returns the PlayerCpiBean list from CpiService.d().d(), or null, inside a CoroutineScope.
 */
package com.ld.welfare.cpi

import com.ld.common.bean.PlayerCpiBean
import kotlinx.coroutines.CoroutineScope

internal class QueryCpiListWithDbBlock {
    suspend operator fun CoroutineScope.invoke(): List<PlayerCpiBean>? {
        return CpiService.d().d()
    }
}
