/*
 * Captures the delete arguments so that a later call with a Uri runs ParcelUtils.delete with them.
 */
package proxy

import android.net.Uri
import provider.ParcelUtils
import me.kang.virtual.stub.ProxyContentProvider

class DeleteLambda(
    private val provider: ProxyContentProvider,
    private val selection: String?,
    private val selectionArgs: Array<String>?,
) : (Uri) -> Any? {
    /**
     * A null provider context throws a NullPointerException here.
     */
    override fun invoke(it: Uri): Any? = ParcelUtils.delete(
        provider.context!!,
        it,
        selection,
        selectionArgs
    )
}
