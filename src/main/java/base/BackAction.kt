package base

import com.ld.obdeza.activity.ObdeZaControlActivity

/**
 * Back from the security password dialog of a locked device (case 5): without the password the
 * stream cannot start, so the play screen closes.
 */
class BackAction(private val activity: ObdeZaControlActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> activity.finish()
        }
    }
}
