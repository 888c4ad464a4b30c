/*
 * Tracks whether the current user has purchased, as a snapshot bound to an owner uid and persisted
 * in store as "uid|true" or "uid|false". restore reloads it for a uid, markPurchased writes it,
 * and toJson turns it into tracking properties.
 */
package app.track

import com.ld.common.track.TrackPropStore
import org.json.JSONObject

/**
 * 记录当前用户的购买状态，并生成埋点公共属性。
 */
object PurchaseTracker {
    @Volatile var newUser: Boolean = false

    data class PurchaseSnapshot(val ownerUid: String?, val known: Boolean, val value: Boolean)

    @Volatile var snapshot = PurchaseSnapshot(null, false, false)

    @Volatile var store: TrackPropStore = TrackPropStoreImpl()

    @Synchronized
    fun restore(uid: String) {
        if (uid.isEmpty()) return
        // 存储内容无效或属于其他用户时保留当前快照
        loadFromStore(uid)?.let { snapshot = it }
    }

    @Synchronized
    fun markPurchased() {
        val uid = currentOwnerUid()
        // With an empty uid from uidProvider this stores "|true", which restore never reads back
        // because it returns early on an empty uid.
        store.putString("track_has_purchased", "$uid|true")
        snapshot = PurchaseSnapshot(uid, true, true)
    }

    fun toJson(): JSONObject {
        val uid = currentOwnerUid()
        val current = snapshot

        return JSONObject().apply {
            put("login_status", if (uid.isNotEmpty()) 1 else 0)
            put("is_new_user", if (newUser) 1 else 0)
            put(
                "has_purchase",
                when {
                    // has_purchase is 1 or 0 only for a known snapshot owned by the current
                    // non-empty uid; otherwise it is the string unknown.
                    uid.isNotEmpty() && current.ownerUid == uid && current.known -> if (current.value) 1 else 0
                    else -> "unknown"
                }
            )
        }
    }

    private fun currentOwnerUid(): String {
        return uidProvider()
    }

    private fun loadFromStore(uid: String): PurchaseSnapshot? {
        val storeValue = store.getString("track_has_purchased", "")
            .takeIf { it.isNotEmpty() }
            ?: return null

        // limit = 2 splits at the first bar only, so "u1|true" gives [u1, true].
        val parts = storeValue.split("|", limit = 2)
        if (parts.size != 2) return null

        val ownerUid = parts[0]
        val value = when (parts[1]) {
            "true" -> true
            "false" -> false
            else -> return null
        }

        if (ownerUid != uid) return null
        return PurchaseSnapshot(uid, true, value)
    }

    @Volatile var uidProvider: () -> String = { "" }
}
