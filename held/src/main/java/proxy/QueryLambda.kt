/*
 * Captures the query arguments; invoking it with a Uri passes them, with the provider's context,
 * to ParcelUtils.query.
 */
package proxy

import android.net.Uri
import provider.ParcelUtils
import me.kang.virtual.stub.ProxyContentProvider

class QueryLambda(
    private val provider: ProxyContentProvider,
    private val projection: Array<String>?,
    private val selection: String?,
    private val selectionArgs: Array<String>?,
    private val sortOrder: String?,
) : (Uri) -> Any? {
    /**
     * Returns whatever the query yields; a null context throws first.
     */
    override fun invoke(it: Uri): Any? = ParcelUtils.query(
        provider.context!!,
        it,
        projection,
        selection,
        selectionArgs,
        sortOrder
    )
}
