package mirror.android.app

import boxenv.XRefStaticObject

/** Mirror of android.app.UriGrantsManager (Android 10+). */
object UriGrantsManager {
    @JvmField
    val IUriGrantsManagerSingleton = XRefStaticObject<Any?>("android.app.UriGrantsManager", "IUriGrantsManagerSingleton")
}
