/*
 * Calls ParcelUtils.uriOnlyAlt with the provider's context and the given Uri, and returns its
 * result.
 */
package proxy

import android.net.Uri
import provider.ParcelUtils
import me.kang.virtual.stub.ProxyContentProvider

class UriOnlyAltLambda(
    private val provider: ProxyContentProvider,
) : (Uri) -> Any? {
    override fun invoke(it: Uri): Any? = ParcelUtils.uriOnlyAlt(
        provider.context!!,
        it
    )
}
