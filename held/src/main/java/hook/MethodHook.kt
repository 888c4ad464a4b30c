/*
 * Fixes the method name at construction; subclasses cannot override it.
 */
package hook

abstract class MethodHook(private val methodName: String) : HostContext() {

    final override fun getMethodName(): String {
        return methodName
    }

}
