/*
 * sendEvent posts nullable data under a String key; observeEvent watches a key per LifecycleOwner,
 * either untyped or typed via clazz.
 */
package com.ld.common.server

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

interface IEventServer {
    fun <T> sendEvent(key: String, data: T?)
    fun observeEvent(owner: LifecycleOwner, key: String, observer: Observer<Any>)
    fun <T> observeEvent(
        owner: LifecycleOwner,
        key: String,
        clazz: Class<T>,
        observer: Observer<in T?>
    )
}
