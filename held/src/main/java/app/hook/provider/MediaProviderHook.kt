/*
 * Adjusts media provider queries on Android 8 and later before forwarding them. A trailing " limit
 * N" clause is moved out of the sort-order text and into the typed limit entry of the query-args
 * Bundle. The call then runs through the inherited caller rewrite and the MethodInvoker.
 */
package app.hook.provider

import android.content.ContentResolver
import android.database.Cursor
import android.os.Bundle
import app.virtual.Logger2
import app.packer.DexUtils
import binder.proxy2.MethodInvoker
import me.kang.vm.interfaces.LogService
import services.ServiceLocator
import java.lang.reflect.InvocationTargetException

class MediaProviderHook(base: Any) : ExternalProviderHook(base) {

    // Moves a " limit N" clause out of the sort order into the query-args limit.
    @Throws(InvocationTargetException::class)
    override fun query(methodInvoker: MethodInvoker, packageName: String?, uri: String?, queryArgs: Bundle?): Cursor {
        var uriStringView: String? = uri
        // This runs only when a Bundle exists to receive the values; otherwise the query is
        // forwarded untouched.
        if (DexUtils.isAndroid8() && queryArgs != null && uriStringView != null) {
            // The pattern is case-sensitive, so only lowercase "limit" is matched.
            val regex: Regex = Regex(pattern = "\\slimit\\s\\d+")
            // Example: with "date_added DESC limit 20" the match is " limit 20", which leaves
            // "date_added DESC" as the sort order and 20 as the limit.
            val limitString: String? = regex.find(input = uriStringView)?.value
            if (limitString != null && limitString.isNotEmpty()) {
                uriStringView = uriStringView?.replace(limitString, "")
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, uriStringView)
                // The last space-separated token of the match is the digit run, so toInt sees only
                // digits.
                val limit: Int = limitString.split(" ").last().toInt()
                queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
                (ServiceLocator.get(LogService::class.java) as Logger2).i("MediaProviderHook", "sortOrder=" + uri + ", replace=" + uriStringView + ", limit=" + limit)
            }
        }
        // invoke takes no arguments, so the changes reach the call only through the mutated
        // queryArgs Bundle.
        return methodInvoker.invoke() as Cursor

    }

}
