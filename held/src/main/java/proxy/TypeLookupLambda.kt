/*
 * Stores one string argument and returns the result of ParcelUtils.getType for the Uri given.
 */
package proxy

import android.net.Uri
import provider.ParcelUtils
import me.kang.virtual.stub.ProxyContentProvider

class TypeLookupLambda(
    private val provider: ProxyContentProvider,
    private val arg: String?
) : (Uri) -> Any? {
    /**
     * Needs a non-null context.
     */
    override fun invoke(it: Uri): Any? = ParcelUtils.getType(
        provider.context!!,
        it,
        arg
    )
}
