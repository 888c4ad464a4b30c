package com.ld.growing.model

import com.ld.device.timer2.LDAwardResult
import com.ld.smile.bean.LDResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The data of each successful result; a failed or empty one throws an LDException (see
 * [DataResultCollector]).
 */
internal fun <T> Flow<LDResult<T>>.checkResult(): Flow<T> = flow {
    DataResultCollector(this@checkResult).collectTo(this)
}

/**
 * The balance of each award result; an award still being processed throws, so a retry can poll
 * again (see [AwardBalanceCollector]).
 */
internal fun Flow<LDResult<LDAwardResult>>.unwrapResult(): Flow<String> = flow {
    AwardBalanceCollector(this@unwrapResult).collectTo(this)
}
