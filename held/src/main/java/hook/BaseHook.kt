/*
 * Builds a hook's interceptors when it is constructed, from the class named in the subclass's
 * Inject annotation. Each concrete nested HostContext subclass without RuntimeHook is instantiated
 * and registered. Each public static method of that class without RuntimeHook is wrapped in a
 * StaticMethodInterceptor and registered. onInit runs last, after all registration. A subclass
 * without Inject registers nothing but still gets onInit.
 */
package hook

import android.content.Context
import me.kang.virtual.hook.anno.Inject
import me.kang.virtual.hook.anno.RuntimeHook
import me.kang.virtual.hook.interfaces.IHook
import mirror.android.app.ContextImpl
import java.lang.reflect.Modifier

abstract class BaseHook(val registry: HookContext) : IHook {

    /**
     * Called from this base class's init, so an override runs before the subclass's own property
     * initializers and sees those fields unset.
     */
    open fun onInit() {

    }

    init {
        val anno: Inject? = javaClass.getAnnotation(Inject::class.java)
        if (anno != null) {
            val targetClass: Class<*> = anno.value.java
            for (innerClass in targetClass.declaredClasses) {
                if (Modifier.isAbstract(innerClass.modifiers)) continue
                if (HostContext::class.java.isAssignableFrom(innerClass)) {
                    if (innerClass.getAnnotation(RuntimeHook::class.java) != null) {
                        continue
                    }
                    try {
                        // Only the first declared constructor is tried. Zero parameters means a
                        // plain call; otherwise this hook is the single argument, and a
                        // constructor wanting anything else fails here.
                        val constructor = innerClass.declaredConstructors[0]
                        if (!constructor.isAccessible) {
                            constructor.isAccessible = true
                        }
                        val hostContext: HostContext = if (constructor.parameterTypes.isEmpty()) {
                            constructor.newInstance() as HostContext
                        } else {
                            constructor.newInstance(this) as HostContext
                        }
                        registry.addInterceptor(hostContext)
                    } catch (e: Throwable) {
                        // One failing nested class aborts construction of the whole hook, with the
                        // class and cause message in the exception.
                        throw RuntimeException("Unable to instance Hook : $innerClass : ${e.message}")
                    }
                }
            }
            // getMethods returns public methods only, inherited ones included, so non-public
            // static helpers are never registered.
            val methods = targetClass.methods
            for (method in methods) {
                if (!Modifier.isStatic(method.modifiers)) continue
                if (method.getAnnotation(RuntimeHook::class.java) != null) {
                    continue
                }
                registry.addInterceptor(StaticMethodInterceptor(method))
            }
        }
        onInit()
    }

    companion object {

        @JvmStatic
        fun getHostContext(): Context {
            // Passes the engine context to the ContextImpl mirror; a result that isn't a Context
            // throws ClassCastException.
            val impl: Any = ContextImpl.getImpl.call(HostContext.getContext())
            return impl as Context
        }

    }

}
