/*
 * Holds a concurrent map from AreaInfo to an Int per area; equality and hashing depend only on
 * that map.
 */
package com.ld.common.bean

import area.AreaInfo

import java.util.concurrent.ConcurrentHashMap

data class ObdeZaAreaPing(
    var pingMap: ConcurrentHashMap<AreaInfo, Int>? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ObdeZaAreaPing
        if (pingMap != other.pingMap) return false
        return true
    }

    override fun hashCode(): Int {
        return pingMap?.hashCode() ?: 0
    }

    /**
     * Ready once any map is assigned, even an empty one.
     */
    fun isReady(): Boolean {
        return pingMap != null
    }
}
