package mirror.android.app

import boxenv.XRefClass
import boxenv.XRefStaticObject

/** Mirror of android.app.ActivityClient (Android 12+); CLAZZ is null on older versions. */
object ActivityClient {
    @JvmField
    val CLAZZ: Class<*>? = XRefClass.forName("android.app.ActivityClient")

    @JvmField
    val INTERFACE_SINGLETON = XRefStaticObject<Any?>("android.app.ActivityClient", "INTERFACE_SINGLETON")

    object ActivityClientControllerSingleton {
        @JvmField
        val CLAZZ: Class<*>? = XRefClass.forName("android.app.ActivityClient\$ActivityClientControllerSingleton")
    }
}
