package com.ld.common.utils

import app.config.KeyValueStore
import java.util.ArrayList

/**
 * Local message state kept across launches for the message centre: the ids already seen in the
 * official and activity (maneuver) lists, wallet-transfer notices, the comment count last
 * reported, and the saved read position of each message tab.
 */
object MessageCache {

    private const val KEY_COMMENT_COUNT = "msg_comment_count"
    private const val KEY_OFFICIAL_IDS = "msg_official_ids"
    private const val KEY_MANEUVER_IDS = "msg_maneuver_ids"
    private const val KEY_WALLET_TRANSFER_IDS = "msg_wallet_transfer_ids"
    private const val KEY_COMMENT_READ_POSITION = "msg_comment_read_position"
    private const val KEY_OFFICIAL_READ_POSITION = "msg_official_read_position"
    private const val KEY_MANEUVER_READ_POSITION = "msg_maneuver_read_position"

    private fun store() = KeyValueStore.getInstance()

    /** The number of comment messages the user has now seen. */
    fun reportCommentCount(count: Int) = store().putInt(count, KEY_COMMENT_COUNT)

    fun getCommentCount(): Int = store().getInt(0, KEY_COMMENT_COUNT)

    /**
     * Adds the wallet-transfer notice ids to those already cached; a null list (no messages
     * loaded) changes nothing.
     */
    fun cacheWalletTransferIds(ids: List<Int>?) {
        if (ids == null) return
        val merged = LinkedHashSet(getIds(KEY_WALLET_TRANSFER_IDS))
        merged.addAll(ids)
        store().putList(KEY_WALLET_TRANSFER_IDS, ArrayList(merged))
    }

    /** Replaces the seen official message ids; a null list changes nothing. */
    fun cacheOfficialIds(ids: List<Int>?) {
        if (ids == null) return
        store().putList(KEY_OFFICIAL_IDS, ArrayList(ids))
    }

    /** Replaces the seen activity message ids; a null list changes nothing. */
    fun cacheManeuverIds(ids: List<Int>?) {
        if (ids == null) return
        store().putList(KEY_MANEUVER_IDS, ArrayList(ids))
    }

    fun getWalletTransferIds(): List<Int> = getIds(KEY_WALLET_TRANSFER_IDS)

    fun getOfficialIds(): List<Int> = getIds(KEY_OFFICIAL_IDS)

    fun getManeuverIds(): List<Int> = getIds(KEY_MANEUVER_IDS)

    fun saveCommentReadPosition(position: Int) = store().putInt(position, KEY_COMMENT_READ_POSITION)

    fun saveOfficialReadPosition(position: Int) = store().putInt(position, KEY_OFFICIAL_READ_POSITION)

    fun saveManeuverReadPosition(position: Int) = store().putInt(position, KEY_MANEUVER_READ_POSITION)

    private fun getIds(key: String): List<Int> = store().getList<Int>(key) ?: emptyList()
}
