package mirror.android.content.res

import boxenv.XRefConstructor
import boxenv.XRefMethod

/** Mirror of android.content.res.AssetManager. */
object AssetManager {
    @JvmField
    val ctor = XRefConstructor<android.content.res.AssetManager?>("android.content.res.AssetManager")

    @JvmField
    val addAssetPath = XRefMethod<Int?>("android.content.res.AssetManager", "addAssetPath", String::class.java)
}
