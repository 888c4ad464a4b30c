/*
 * Migration producer that ignores its Context and always returns an empty list.
 */
package app.prefs

import android.content.Context

internal val emptyInstance: (Context) -> List<Nothing> = { emptyList<Nothing>() }
