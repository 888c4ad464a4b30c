package me.kang.virtual.os

import android.os.Process

/**
 * A user of the virtual space. Virtual uids are built like Android's: userId * 100000 + appId.
 * Instances are kept as the cookie of registered callbacks (which user a callback listens for).
 */
class VUserHandle(val identifier: Int) {

    override fun equals(other: Any?): Boolean = other is VUserHandle && other.identifier == identifier

    override fun hashCode(): Int = identifier

    override fun toString(): String = "VUserHandle{$identifier}"

    companion object {
        const val PER_USER_RANGE = 100000

        const val USER_OWNER = 0

        /** The virtual user of the calling process; the host runs as the owner. */
        @JvmStatic
        fun myUserId(): Int = getUserId(Process.myUid())

        /** The user the virtual space currently shows. */
        @JvmStatic
        fun currentUserId(): Int = USER_OWNER

        @JvmStatic
        fun getUserId(uid: Int): Int = uid / PER_USER_RANGE

        @JvmStatic
        fun getAppId(uid: Int): Int = uid % PER_USER_RANGE

        @JvmStatic
        fun getUid(userId: Int, appId: Int): Int = userId * PER_USER_RANGE + appId % PER_USER_RANGE
    }
}
