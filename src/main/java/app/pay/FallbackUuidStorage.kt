package app.pay

import app.config.KeyValueStore

/**
 * Keeps the device uuid in the app's key-value store under "_duid", where [UuidRepository] looks
 * first; it is lost when the app's data is cleared.
 */
class FallbackUuidStorage {
    fun writeUuid(uuid: String) {
        KeyValueStore.getInstance().putString(KEY_UUID, uuid)
    }

    companion object {
        const val KEY_UUID = "_duid"
    }
}
