/*
 * Bundles a user id, a calling identity and a Uri with value equality.
 */
package proxy

import android.net.Uri

data class IdentityInfo(
    val userId: Int,
    val callingIdentity: Long,
    val uri: Uri
) {
    /**
     * Prints as Info, not IdentityInfo.
     */
    override fun toString(): String =
        "Info(userId=$userId, callingIdentity=$callingIdentity, uri=$uri)"
}
