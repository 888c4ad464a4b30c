/*
 * Holds a game's package and status; buildKey joins them, so package "com.a" with status 3 gives
 * "com.a_3".
 */
package com.ld.growing.event

/**
 * 游戏状态回调
 */
class GameStatusEvent(val packageName: String,val status:Int) {
    override fun toString(): String {
        return "packageName = $packageName, status = $status"
    }
    fun buildKey():String{
        return "${packageName}_${status}"
    }
}
