/*
 * Runs the start, stop and release hooks of registered controllers: start goes in registration
 * order, and cleanup goes in reverse. Two flags gate the calls. Registering is rejected while
 * started or after release. Start and stop are no-ops when already in the target state. Release
 * runs once and stops first if the registry is still started. Every cleanup pass goes through
 * runSafely, which visits every entry even after a failure and throws the first error with later
 * ones suppressed.
 */
package com.ld.lib_sdk.controller

import com.ld.lib_sdk.log.BrireRiaLog

/**
 * 只按登记顺序逆序清理，不抽象具体 Controller 类型。
 */
internal class ControllerLifecycleRegistry {

    /**
     * Once true, it stays true, and every later call is either rejected or skipped.
     */
    private var released = false
    private var started = false
    private val entries = mutableListOf<ControllerLifecycle>()

    fun register(entry: ControllerLifecycle) {
        check(!started) { "Cannot register controller after start" }
        check(!released) { "ControllerLifecycleRegistry is released" }
        entries += entry
        BrireRiaLog.d(TAG, "registered: name=${entry.name}, count=${entries.size}")
    }

    fun start() {
        check(!released) { "ControllerLifecycleRegistry is released" }
        if (started) {
            BrireRiaLog.d(TAG, "start skipped: already started")
            return
        }
        BrireRiaLog.i(TAG, "start begin: controllers=${entries.map { it.name }}")
        // Only entries that were attempted are rolled back, so entries after the failing one never
        // receive stop.
        val startedEntries = mutableListOf<ControllerLifecycle>()
        try {
            for (entry in entries) {
                // The entry is added before its start runs, so an entry whose start throws still
                // gets stop. For example, with A, B and C where B throws, rollback stops B and
                // then A.
                startedEntries += entry
                BrireRiaLog.d(TAG, "start controller: name=${entry.name}")
                entry.start()
                BrireRiaLog.d(TAG, "start controller completed: name=${entry.name}")
            }
            // Set only after every start succeeds, so a failed start leaves the registry stopped
            // and start can be called again.
            started = true
            BrireRiaLog.i(TAG, "start completed")
        } catch (error: Throwable) {
            BrireRiaLog.e(TAG, "start failed: error=$error, rollback=${startedEntries.map { it.name }}")
            // Passing the original error as the initial failure makes it the thrown exception,
            // with any stop errors suppressed onto it. Because of this, requireNotNull cannot fail
            // here.
            val cleanupFailure = requireNotNull(runSafely(startedEntries.asReversed(), error) { it.stop() })
            throw cleanupFailure
        }
    }

    fun stop() {
        if (!started || released) {
            BrireRiaLog.d(TAG, "stop skipped: started=$started, released=$released")
            return
        }
        // Cleared before stopping, so a release after a failed stop does not run stop again.
        started = false
        BrireRiaLog.i(TAG, "stop begin: controllers=${entries.asReversed().map { it.name }}")
        val failure = runSafely(entries.asReversed()) { it.stop() }
        if (failure != null) {
            throw failure
        }
        BrireRiaLog.i(TAG, "stop completed")
    }

    fun release() {
        if (released) {
            BrireRiaLog.d(TAG, "release skipped: already released")
            return
        }
        // Set first, so a repeated release is skipped even when this one throws.
        released = true
        BrireRiaLog.i(TAG, "release begin: controllers=${entries.asReversed().map { it.name }}")
        var failure: Throwable? = null
        if (started) {
            started = false
            failure = runSafely(entries.asReversed()) { it.stop() }
        }
        // Release runs on every entry even if stop failed. Any stop failure stays the primary
        // exception.
        failure = runSafely(entries.asReversed(), failure) { it.release() }
        BrireRiaLog.i(TAG, "release completed: failed=${failure != null}")
        if (failure != null) {
            throw failure
        }
    }

    private fun runSafely(
        targets: List<ControllerLifecycle>,
        initialFailure: Throwable? = null,
        operation: (ControllerLifecycle) -> Unit
    ): Throwable? {
        var failure = initialFailure
        for (target in targets) {
            try {
                BrireRiaLog.d(TAG, "cleanup controller: name=${target.name}")
                operation(target)
            } catch (error: Throwable) {
                BrireRiaLog.e(TAG, "cleanup failed: name=${target.name}, error=$error")
                if (failure == null) {
                    failure = error
                } else if (failure !== error) {
                    failure.addSuppressed(error)
                }
            }
        }
        return failure
    }

    private companion object {
        private const val TAG = "ControllerLifecycle"
    }
}
