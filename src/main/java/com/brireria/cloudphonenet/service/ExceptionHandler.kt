/*
 * Logs coroutine exceptions that reach the TraceS2SServiceImpl scope uncaught, via ServerManager,
 * with a fixed prefix and the exception message.
 */
package com.brireria.cloudphonenet.service

import com.ld.common.server.ServerManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Passing CoroutineExceptionHandler.Key registers this element as the scope's exception handler.
 */
class ExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ServerManager.logError("ITrackS2SServer api has crash! msg:${exception.message}")
    }

}
