package provider

import android.content.Context
import com.ld.common.R

/**
 * Builds a screen's tab titles on first use; [kind] picks the screen. Kind 4 is the authorize
 * history pager: items shared by me, then items shared with me (the same order as its pages).
 */
class TitleListProvider(private val context: Context, private val kind: Int) : () -> List<String> {
    override fun invoke(): List<String> = when (kind) {
        4 -> listOf(context.getString(R.string.auth_authorize), context.getString(R.string.auth_authorized))
        else -> throw IllegalArgumentException("no titles for kind $kind")
    }
}
