package service

import app.log.ServiceLocator

/** Short forms of the ServiceLocator servers for Kotlin callers; apiServer() hands out the api provider (obtainWalletApi, obtainProxyApi ...). */
fun apiServer() = ServiceLocator.getApiProvider()

fun eventServer() = ServiceLocator.getEventServer()

fun payServer() = ServiceLocator.getLdPayServer()

/** Logs [msg] as an error under this string as the tag. */
fun String.logError(msg: String) = ServiceLocator.logError(this, msg)
