/*
 * Exposes a debug flag and four base URL getters as Strings.
 */
package com.ld.common.server

interface IApiServer {
    fun getPolyUrl(): String

    fun isDebug(): Boolean

    fun getBusinessUrl(): String

    fun getReleaseSdkUrl(): String

    fun getWebUrl(): String
}
