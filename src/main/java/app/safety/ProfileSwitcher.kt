/*
 * Runs profile switches so that only one submission is active at a time. switchProfile records the
 * requested profile and registers the caller's callback as a waiter keyed by uid. It then either
 * applies the profile at once or stores it in pending while another request is active.
 * applyProfile submits the profile; if that is refused, it clears the user and retries once, then
 * reports the result to the waiters for that uid. Each failed or anonymous path calls runPending
 * so the stored profile can start. An accepted attempt leaves active set, so pending waits until
 * active is cleared.
 */
package app.safety

import com.brireria.cloudphonenet.LdApplication

class ProfileSwitcher(
    val submit: LdApplication.SubmitAction,
    val clearUser: LdApplication.ClearUserAction
) {

    /**
     * The uid and data must be both null or both non-null. A null uid means an anonymous profile.
     */
    data class Profile(val uid: String?, val data: String?) {
        override fun toString() = "Profile(uid=$uid, data=$data)"

        init {
            require((uid == null) == (data == null)) { "uid and data must both be null for an anonymous profile" }
        }
    }

    data class SafetyWaiter(
        val uid: String?,
        val callback: (Boolean) -> Unit,
    )

    data class ActiveRequest(
        val attemptId: Long,
        val profile: Profile,
    )

    /**
     * This counter is incremented before each submit, so the first attempt id is 1. submitAttempt
     * uses the id to tell whether active still belongs to its own attempt.
     */
    var attemptCounter = 0L

    var current: Profile? = null

    var active: ActiveRequest? = null
    /**
     * Only the latest profile requested while a request is active is kept here. A later request
     * overwrites it.
     */
    var pending: Profile? = null
    val waiters = ArrayList<SafetyWaiter>()

    fun switchProfile(profile: Profile, callback: ((success: Boolean) -> Unit)?) {
        val uid = profile.uid
        val previous = current
        current = profile

        // Waiters of a different user are dropped and told the switch did not happen for them.
        if (previous != null && previous.uid != uid) {
            // The callbacks are collected before the list is trimmed. Exceptions thrown by a
            // callback are swallowed.
            val superseded = waiters
                .filter { it.uid != uid }
                .map { it.callback }
            waiters.removeAll { it.uid != uid }
            superseded.forEach { cb ->
                runCatching { cb.invoke(false) }
            }
        }

        if (callback != null) {
            waiters += SafetyWaiter(uid, callback)
        }

        val currentActive = active
        when {
            // For the same user as the active request, success is reported at once. The profile is
            // kept in pending only if its data differs, so that it is applied later.
            currentActive != null && currentActive.profile.uid == uid -> {
                pending = if (currentActive.profile == profile) null else profile
                notifyWaiters(uid, true)
            }
            currentActive != null -> {
                // The waiter for this profile stays queued until the stored profile is applied.
                pending = profile
            }

            else -> {
                pending = null
                applyProfile(profile)
            }
        }
    }

    fun applyProfile(profile: Profile) {
        val uid = profile.uid

        // Anonymous profile: only the signed-in user has to be cleared.
        if (uid == null) {
            // An exception from clearUser counts as a failure. This path never sets active, so
            // runPending can start the stored profile straight away.
            val cleared = runCatching { clearUser() }.getOrDefault(false)
            notifyWaiters(uid, cleared)
            runPending()
            return
        }

        // After acceptance, active stays set, so the stored profile is not started here.
        if (submitAttempt(profile)) {
            notifyWaiters(uid, true)
            return
        }

        // Submission was refused: clear the user and try once more.
        val recovered = runCatching { clearUser() }.getOrDefault(false)
        if (!recovered) {
            notifyWaiters(uid, false)
            runPending()
            return
        }

        if (submitAttempt(profile)) {
            notifyWaiters(uid, true)
            return
        }

        notifyWaiters(uid, false)
        runPending()
    }

    fun submitAttempt(profile: Profile): Boolean {
        val attemptId = ++attemptCounter
        active = ActiveRequest(attemptId, profile)

        val accepted = runCatching { submit(profile, attemptId) }.getOrDefault(false)

        // Release the active slot only if no newer attempt has taken it.
        if (!accepted) {
            val currentActive = active
            if (currentActive != null && currentActive.attemptId == attemptId) {
                active = null
            }
        }
        return accepted
    }

    fun runPending() {
        // Nothing starts while a request holds the active slot.
        if (active != null) return
        val next = pending ?: return
        pending = null
        applyProfile(next)
    }

    fun notifyWaiters(uid: String?, success: Boolean) {
        // A null uid matches the waiters of anonymous profiles. Every matched waiter is removed,
        // so each callback fires once.
        val matched = waiters
            .filter { it.uid == uid }
            .map { it.callback }
        waiters.removeAll { it.uid == uid }
        matched.forEach { cb ->
            runCatching { cb.invoke(success) }
        }
    }
}
