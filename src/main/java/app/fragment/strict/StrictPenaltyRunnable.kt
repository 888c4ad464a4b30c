/*
 * Deferred action chosen by kind. Kind 0 logs the FragmentViolation held in target and rethrows it
 * on the thread that runs this. Any other kind treats target as a PreShadowActivity, shows a
 * timeout toast naming detail and finishes that activity.
 */
package app.fragment.strict

import android.util.Log
import android.widget.Toast
import me.kang.virtual.stub.PreShadowActivity

class StrictPenaltyRunnable constructor(
    val detail: String,
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // The casts assume target matches kind; a mismatch throws ClassCastException
                // instead.
                val violation = target as FragmentViolation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $detail",violation)
                throw violation
            }

            else -> {
                val activity = target as PreShadowActivity
                Log.d(
                    "PreShadowActivity",
                    "onCreate: open $detail timeout, maybe due to :x crashed")
                Toast.makeText(activity,  "打开%s超时".format(detail), Toast.LENGTH_SHORT).show()
                activity.finish()
            }
        }
    }

}
