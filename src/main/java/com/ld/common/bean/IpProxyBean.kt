/*
 * Resolves a localized display label for a ProxyType from the supplied Context's string resources.
 */
package com.ld.common.bean

import android.content.Context
import com.ld.common.R

fun ProxyType.getDisplayName(context: Context): String {
    return context.getString(
        when (this) {
            ProxyType.STATIC_IP -> R.string.ip_proxy_type_static
            ProxyType.DYNAMIC_IP -> R.string.ip_proxy_type_dynamic
        }
    )
}
