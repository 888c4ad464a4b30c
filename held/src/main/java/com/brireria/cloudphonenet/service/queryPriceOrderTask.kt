/*
 * Runs fetchPriceOrderList inside runSuspendCatching and hands back its outcome as a Result; the
 * CoroutineScope receiver is unused.
 */
package com.brireria.cloudphonenet.service

import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.PackageBaseBean
import kotlinx.coroutines.CoroutineScope
import me.kang.engine.runSuspendCatching

suspend fun CoroutineScope.queryPriceOrderTask(): Result<LDResultWrapper<List<PackageBaseBean>>> =
    runSuspendCatching { fetchPriceOrderList() }
