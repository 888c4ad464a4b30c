package boxenv

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * The reflection handles behind the mirror.android.* objects over hidden framework classes. Each handle
 * names a class and a member; the member is looked up on first use, and a handle whose class or
 * member does not exist on this Android version resolves to null and then returns null (or does
 * nothing) instead of failing, so callers test the result, not the platform version.
 */
object XRefClass {

    /** The class with this name, or null when this Android version has none. */
    @JvmStatic
    fun forName(className: String): Class<*>? = try {
        Class.forName(className)
    } catch (e: Throwable) {
        null
    }

    /** Parameter types may be given as classes or as class names. */
    @JvmStatic
    fun toTypes(paramTypes: Array<out Any>): Array<Class<*>>? {
        return Array(paramTypes.size) { i ->
            when (val type = paramTypes[i]) {
                is Class<*> -> type
                is String -> forName(type) ?: return null
                else -> throw IllegalArgumentException("bad parameter type $type")
            }
        }
    }

    @JvmStatic
    fun findField(clazz: Class<*>?, name: String): Field? {
        var current = clazz
        while (current != null) {
            try {
                return current.getDeclaredField(name).apply { isAccessible = true }
            } catch (e: NoSuchFieldException) {
                current = current.superclass
            }
        }
        return null
    }

    @JvmStatic
    fun findMethod(clazz: Class<*>?, name: String, paramTypes: Array<out Any>): Method? {
        val types = toTypes(paramTypes) ?: return null
        var current = clazz
        while (current != null) {
            try {
                return current.getDeclaredMethod(name, *types).apply { isAccessible = true }
            } catch (e: NoSuchMethodException) {
                // With no parameter types given, a method of that name with any parameters will do.
                if (paramTypes.isEmpty()) {
                    current.declaredMethods.firstOrNull { it.name == name }?.let {
                        it.isAccessible = true
                        return it
                    }
                }
                current = current.superclass
            }
        }
        return null
    }
}

/** An instance field. */
class XRefObject<T>(private val className: String, private val name: String) {
    private val field: Field? by lazy { XRefClass.findField(XRefClass.forName(className), name) }

    fun exists(): Boolean = field != null

    @Suppress("UNCHECKED_CAST")
    operator fun get(obj: Any?): T = try {
        field?.get(obj) as T
    } catch (e: Throwable) {
        null as T
    }

    operator fun set(obj: Any?, value: T?) {
        try {
            field?.set(obj, value)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

/** A static field. */
class XRefStaticObject<T>(private val className: String, private val name: String) {
    private val field: Field? by lazy { XRefClass.findField(XRefClass.forName(className), name) }

    fun exists(): Boolean = field != null

    @Suppress("UNCHECKED_CAST")
    fun get(): T = try {
        field?.get(null) as T
    } catch (e: Throwable) {
        null as T
    }

    fun set(value: T?) {
        try {
            field?.set(null, value)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

/** An instance method; parameter types are classes or class names. */
class XRefMethod<T>(private val className: String, private val name: String, vararg paramTypes: Any) {
    private val types = paramTypes
    private val method: Method? by lazy { XRefClass.findMethod(XRefClass.forName(className), name, types) }

    fun exists(): Boolean = method != null

    @Suppress("UNCHECKED_CAST")
    fun call(receiver: Any?, vararg args: Any?): T = try {
        method?.invoke(receiver, *args) as T
    } catch (e: Throwable) {
        e.printStackTrace()
        null as T
    }

    /** Lets a handle be called like the method itself: `handle(receiver, args)`. */
    operator fun invoke(receiver: Any?, vararg args: Any?): T = call(receiver, *args)

    /** Like [call], but a failure of the invoked method reaches the caller. */
    @Suppress("UNCHECKED_CAST")
    fun callWithException(receiver: Any?, vararg args: Any?): T {
        val m = method ?: throw NoSuchMethodException("$className.$name")
        try {
            return m.invoke(receiver, *args) as T
        } catch (e: java.lang.reflect.InvocationTargetException) {
            throw e.targetException ?: e
        }
    }
}

/** A static method; parameter types are classes or class names. */
class XRefStaticMethod<T>(private val className: String, private val name: String, vararg paramTypes: Any) {
    private val types = paramTypes
    private val method: Method? by lazy { XRefClass.findMethod(XRefClass.forName(className), name, types) }

    fun exists(): Boolean = method != null

    @Suppress("UNCHECKED_CAST")
    fun call(vararg args: Any?): T = try {
        method?.invoke(null, *args) as T
    } catch (e: Throwable) {
        e.printStackTrace()
        null as T
    }

    /** Lets a handle be called like the method itself: `handle(args)`. */
    operator fun invoke(vararg args: Any?): T = call(*args)

    /** Like [call], but a failure of the invoked method reaches the caller. */
    @Suppress("UNCHECKED_CAST")
    fun callWithException(vararg args: Any?): T {
        val m = method ?: throw NoSuchMethodException("$className.$name")
        try {
            return m.invoke(null, *args) as T
        } catch (e: java.lang.reflect.InvocationTargetException) {
            throw e.targetException ?: e
        }
    }
}

/** A constructor; parameter types are classes or class names. */
class XRefConstructor<T>(private val className: String, vararg paramTypes: Any) {
    private val types = paramTypes
    @Suppress("UNCHECKED_CAST")
    private val ctor: Constructor<T>? by lazy {
        try {
            val clazz = XRefClass.forName(className) ?: return@lazy null
            val t = XRefClass.toTypes(types) ?: return@lazy null
            (clazz.getDeclaredConstructor(*t) as Constructor<T>).apply { isAccessible = true }
        } catch (e: Throwable) {
            null
        }
    }

    fun exists(): Boolean = ctor != null

    @Suppress("UNCHECKED_CAST")
    fun newInstance(vararg args: Any?): T = try {
        ctor?.newInstance(*args) as T
    } catch (e: Throwable) {
        e.printStackTrace()
        null as T
    }
}
