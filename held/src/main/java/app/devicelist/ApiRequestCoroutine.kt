/*
 * Suspending PhoneViewModel extension that passes getUid() and getToken() with the operation type
 * to requestOperation, so callers need a coroutine.
 */
package app.devicelist

import app.devicelist.PhoneViewModel

/**
 * 按操作类型发起请求，结果写入 userCardType；mModel 为空时写入 null
 */
suspend fun PhoneViewModel.apiRequest(operationType: Int) {
    mModel?.let { cloudRepository ->
        userCardType.value = cloudRepository.requestOperation(
            getUid(),
            getToken(),
            operationType
        )
    } ?: run {
        userCardType.value = null
    }
}
