package com.ld.common.track

/**
 * 属性作用域
 *
 * Where the tracker keeps the event properties that outlive a session (such as whether the user
 * has bought something).
 */
interface TrackPropStore {

    fun putString(key: String, value: String)

    /** The stored value of [key], or [defaultValue] when nothing is stored. */
    fun getString(key: String, defaultValue: String): String
}
