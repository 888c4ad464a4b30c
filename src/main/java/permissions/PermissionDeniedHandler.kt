package permissions

import com.ld.obdeza.activity.SyncOperationActivity

/**
 * What a page does when a permission it asked for is refused, chosen by [kind]. Kind 0 is the sync
 * page's phone-state request: the preview entry goes on without it, since the entry check only
 * reads the network type.
 */
class PermissionDeniedHandler(
    private val target: Any,
    private val action: () -> Unit,
    private val kind: Int
) : (Boolean) -> Unit {
    override fun invoke(doNotAskAgain: Boolean) {
        when (kind) {
            0 -> {
                val activity = target as SyncOperationActivity
                if (!activity.isFinishing && !activity.isDestroyed) action()
            }
        }
    }
}
