package app.callbacks2

import app.config.KeyValueStore

/**
 * Confirm callback of the sync confirmation popup (kind 1: main device confirm). A checked
 * "don't show again" box is remembered under "sync_master_no_more_tip", then [target] runs.
 */
class MultiActionCallback(val target: Any, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(noMoreTip: Boolean) {
        if (noMoreTip) {
            KeyValueStore.getInstance().putBoolean("sync_master_no_more_tip", true)
        }
        (target as () -> Any?).invoke()
    }
}
