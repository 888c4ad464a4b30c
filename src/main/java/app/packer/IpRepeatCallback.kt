package app.packer

import android.content.ComponentName

/**
 * Intents the virtual space never resolves to its own apps (app.virtual.VirtualCore's
 * resolveService / resolveActivity): an intent aimed at one of these components or carrying one
 * of these actions is left to the host system.
 */
object IpRepeatCallback {

    @JvmField
    val excludedComponents: MutableSet<ComponentName> = HashSet()

    @JvmField
    val excludedActions: MutableSet<String> = HashSet()
}
