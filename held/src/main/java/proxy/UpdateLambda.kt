/*
 * Captures the update values and selection; invoking it with a Uri returns the result of
 * ParcelUtils.update.
 */
package proxy

import android.content.ContentValues
import android.net.Uri
import provider.ParcelUtils
import me.kang.virtual.stub.ProxyContentProvider

class UpdateLambda(
    private val provider: ProxyContentProvider,
    private val values: ContentValues?,
    private val selection: String?,
    private val selectionArgs: Array<String>?,
) : (Uri) -> Any? {
    /**
     * Values come before selection, then selectionArgs; a null context throws.
     */
    override fun invoke(it: Uri): Any? = ParcelUtils.update(
        provider.context!!,
        it,
        values,
        selection,
        selectionArgs
    )
}
