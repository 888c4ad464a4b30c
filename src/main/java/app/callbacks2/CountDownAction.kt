package app.callbacks2

import com.ld.obdeza.activity.ChangeBAEActivity

/**
 * Countdown tick callback of a code-sending screen; [kind] picks the screen and [target] must be
 * that screen.
 */
class CountDownAction(private val target: Any, private val kind: Int) : (Long, Boolean) -> Unit {
    override fun invoke(time: Long, finished: Boolean) {
        when (kind) {
            // 0 and any other kind: the change-email screen's obtain-code button.
            else -> (target as ChangeBAEActivity).onObtainCodeTick(time, finished)
        }
    }
}
