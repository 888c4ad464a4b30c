package me.kang.virtual.hook.interfaces

/**
 * A hook the engine puts into a framework service or object of the current process
 * (app.inject.InvStubManager keeps them by key and injects them).
 */
interface InjectHook {
    /** Puts the hook in place. */
    fun inject()
}
