package app.inject

import android.util.Log
import android.util.SparseArray
import me.kang.virtual.hook.interfaces.InjectHook

/**
 * The hooks the engine injects into the framework in a virtual process, by key
 * (VirtualBoxCore.doOnCreate fills them once, isReady guards it).
 */
class InvStubManager {

    /** key -> hook; key 11 is the autofill service hook. */
    val hooks = SparseArray<InjectHook>()

    /** Whether [hooks] was filled for this process. */
    @Volatile
    var isReady = false

    /** Injects every hook; a failing hook is logged and the others still run. */
    fun inject() {
        for (i in 0 until hooks.size()) {
            injectOne(hooks.keyAt(i))
        }
    }

    /** Injects the hook registered under [type], if any. */
    fun injectType(type: Int) {
        injectOne(type)
    }

    private fun injectOne(key: Int) {
        val hook = hooks.get(key) ?: return
        try {
            hook.inject()
        } catch (t: Throwable) {
            Log.w("InvStubManager", "inject failure key=$key", t)
        }
    }

    companion object {
        @JvmField
        val instance = InvStubManager()

        @JvmStatic
        fun getInstance(): InvStubManager = instance
    }
}
