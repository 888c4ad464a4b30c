/*
 * A coroutine exception handler that logs an uncaught exception's message as a configuration API
 * crash. It does nothing else with the exception.
 */
package com.brireria.cloudphonenet.service

import com.ld.common.server.ServerManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The caller passes the key. CoroutineExceptionHandler.Key is what makes the coroutine context
 * find this element as its exception handler.
 */
class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        ServerManager.logError("configuration api has crash! msg:${exception.message}")
    }

}
