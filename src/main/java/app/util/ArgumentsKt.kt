/*
 * Helpers for reading Serializable values out of Bundles across Android API levels, plus a
 * Float-to-Number conversion that drops a zero fractional part.
 */
package app.util

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ld.common.bean.TabBean
import java.io.Serializable

@Suppress("UNCHECKED_CAST")
fun <T : Serializable> getArgumentSerializable(arguments: Bundle, key: String, clazz: Class<T>): T? {
    // From API 34 the typed getSerializable overload is used; earlier levels read untyped and cast
    // to T without a runtime check.
    if (Build.VERSION.SDK_INT > 33) {
        return arguments.getSerializable(key, clazz)
    }
    return arguments.getSerializable(key) as T
}

@Suppress("UNCHECKED_CAST")
fun <T : Serializable> Fragment.getBundleSerializable(bundle: Bundle?, name: String, clazz: Class<T>): T? {
    try {
        // Below API 33 the safe cast gives null on a type mismatch; from API 33 the typed overload
        // takes clazz.
        if (Build.VERSION.SDK_INT < 33) {
            if (bundle != null) {
                return bundle.getSerializable(name) as? T
            }
        } else {
            if (bundle != null)
                return bundle.getSerializable(name, clazz)
            
        }
    } catch (e: Exception) {
        // read failures yield null
    }

    return null
}

/** The tab this fragment was opened for, stored under "ld-tab-arg"; null when absent. */
fun Fragment.getTabArgument(bundle: Bundle?): TabBean? =
    getBundleSerializable(bundle, "ld-tab-arg", TabBean::class.java)

fun Float.toNumber(): Number {
    // Example: 3.0f gives the Int 3, while 2.5f stays the Float 2.5f.
    return if (this % 1 == 0f) toInt() else this
}
