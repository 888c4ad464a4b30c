package shortcut

import androidx.core.content.pm.ShortcutInfoCompat

/**
 * Lets joinToString log a shortcut by its id.
 */
object ShortcutIdMapper : (ShortcutInfoCompat) -> String {
    override fun invoke(shortcut: ShortcutInfoCompat): String {
        return shortcut.id
    }
}
