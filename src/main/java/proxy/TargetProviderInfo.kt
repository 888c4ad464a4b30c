/*
 * Bundles a user id, a ProviderInfo and a Uri with data-class equality.
 */
package proxy

import android.content.pm.ProviderInfo
import android.net.Uri

data class TargetProviderInfo(
    val userId: Int,
    val info: ProviderInfo,
    val uri: Uri
)
