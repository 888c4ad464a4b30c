package app.util

import app.config.KeyValueStore

/**
 * Lazy initializer for a screen's settings store: gives the shared key-value store.
 */
class SettingsFactory : () -> KeyValueStore {
    override fun invoke(): KeyValueStore = KeyValueStore.getInstance()
}
