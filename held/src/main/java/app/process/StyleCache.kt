/*
 * Caches styled attribute lookups for installed packages, keyed by package name, then style
 * resource id, then the attribute array. On a miss it loads the package's Resources through the
 * host package manager, builds a new theme and stores the result. All of this happens while
 * holding the instance's lock.
 */
package app.process

import android.content.res.Configuration
import android.content.res.Resources
import java.util.HashMap
import java.util.WeakHashMap
import me.kang.vm.interfaces.HostContextProvider
import services.ServiceLocator

internal class StyleCache {
    private val resourceMap: WeakHashMap<String?, PackageResources> = WeakHashMap()
    fun obtainAttributes(packageName: String?, resId: Int, attrs: IntArray): StyledAttributes? {
        synchronized(this) {
            var theme: HashMap<IntArray, StyledAttributes?>? = null
            var resources = resourceMap[packageName]
            if (resources != null) {
                theme = resources.attrCache[resId]
                if (theme != null) {
                    // IntArray keys compare by reference, so a cache hit needs the very same array
                    // object the entry was stored with.
                    val cachedAttributes = theme[attrs]
                    if (cachedAttributes != null) {
                        return cachedAttributes
                    }
                }
            } else {
                try {
                    resources = PackageResources(
                        (ServiceLocator.get(HostContextProvider::class.java).getContext().packageManager.getResourcesForApplication(packageName)))
                    resourceMap[packageName] = resources
                } catch (e: Throwable) {
                    // If a package's resources cannot be loaded, the call returns null and caches
                    // nothing, so the next call tries again.
                    return null
                }
            }
            if (theme == null) {
                theme = HashMap()
                resources.attrCache[resId] = theme
            }
            try {
                val attributes = StyledAttributes(
                    resources.resources.newTheme().obtainStyledAttributes(resId, attrs))
                theme[attrs] = attributes
                return attributes
            } catch (e: Resources.NotFoundException) {
            }
            // Reached only when the style is not found; the empty map created for resId stays in
            // the cache.
            return null
        }
    }

    companion object {
        @JvmStatic
        val instance = StyleCache()
    }

    init {
        Configuration()
    }
}
