package com.ld.welfare.cpi

import com.ld.welfare.bean.CpiBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RemoveCpiBlock(private val cpiBean: CpiBean) {
    /**
     * Notification runs on Main because the live value is set directly, not posted.
     */
    suspend operator fun CoroutineScope.invoke() {
        // A failed delete is ignored; observers are notified either way
        runCatching {
            CpiService.d().a(cpiBean.packageName)
        }
        withContext(Dispatchers.Main) {
            CpiService.u().value = cpiBean
        }
    }

}
