/*
 * Holds the insert values until it is invoked with a Uri, then returns the result of
 * ParcelUtils.insert.
 */
package proxy

import android.content.ContentValues
import android.net.Uri
import provider.ParcelUtils
import me.kang.virtual.stub.ProxyContentProvider

class InsertLambda(
    private val provider: ProxyContentProvider,
    private val values: ContentValues?,
) : (Uri) -> Any? {
    /**
     * A null provider context throws a NullPointerException.
     */
    override fun invoke(it: Uri): Any? = ParcelUtils.insert(
        provider.context!!,
        it,
        values
    )
}
