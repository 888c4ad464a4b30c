/*
 * Room entity for one offer, keyed by package name; equals and hashCode both compare package names
 * ignoring case, so sets and maps treat entries differing only in letter case as one offer.
 */
package com.ld.common.bean

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity
@Keep
data class PlayerCpiBean(
    val income: Float,
    val clickUrl: String,
    val offerId: Int,
    @PrimaryKey
    val packageName: String,
    val iconUrl: String,
    val titleName: String,
    val partner: String,
    var country: String = "",
    var status: Int = 0,
    var diamond: Int = 0,
    var compatTaskId: String = ""
) {
    /**
     * Room skips this field, so it is never stored and reads back as null.
     */
    @Ignore
    var directLink: String? = null

    // Two entries are the same offer when their package names match, ignoring case
    override fun equals(other: Any?): Boolean {
        if (other is PlayerCpiBean) {
            return other.packageName.equals(packageName, ignoreCase = true)
        }
        return false
    }

    /**
     * Lowercasing keeps equal objects hashing alike under case-insensitive equals.
     */
    override fun hashCode(): Int {
        return packageName.lowercase().hashCode()
    }
}
