/*
 * Runs rxCmdLineItem for every device concurrently; coroutineScope returns only after all finish,
 * so the Deferred list, in input order, is already complete.
 */
package com.brireria.cloudphonenet.service.handle

import com.ld.common.bean.PhoneRsp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend inline fun rxCMDLine(rxList: List<PhoneRsp.RecordsBean>, isOpen: Boolean, scope: CoroutineScope) =
    coroutineScope {
        rxList.map { device ->
            async {
                rxCmdLineItem(device, isOpen, scope)
            }
        }
    }
