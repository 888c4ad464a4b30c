package app.install

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts the virtual engine's background work in [scope]: the base packages that are not yet
 * installed in the engine are installed, so the job ends with the scope that launched it.
 */
fun VirtualAppManager.startVirtualEngine(scope: CoroutineScope): Job =
    scope.launch { CheckBaseAppsCoroutine(scope).run() }
