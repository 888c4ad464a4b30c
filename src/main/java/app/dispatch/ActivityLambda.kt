package app.dispatch

import android.app.Activity

/**
 * An action on an activity, chosen by case: 7 recreates the settings page after a language
 * switch, so its texts show the new language (also when the reflective fallback applied it).
 */
class ActivityLambda(private val activity: Activity, private val case: Int) : () -> Unit {
    override fun invoke() {
        when (case) {
            7 -> activity.recreate()
            else -> throw IllegalArgumentException("ActivityLambda: no case $case")
        }
    }
}
