package logging

import java.util.logging.Level

/**
 * The OBS logger's levels mapped onto java.util.logging, as EggAdClickLogger checks and writes
 * them: trace is the finest, error the most severe.
 */
object LogLevels {
    @JvmField
    val TRACE: Level = Level.FINEST

    @JvmField
    val DEBUG: Level = Level.FINE

    @JvmField
    val INFO: Level = Level.INFO

    @JvmField
    val WARN: Level = Level.WARNING

    @JvmField
    val ERROR: Level = Level.SEVERE
}
