/*
 * Registers an androidx Startup initializer that keeps the application context, and defines Room
 * migrations from schema 3 to 4 and from 4 to 5 for the message tables.
 */
package com.ld.message

import android.content.Context
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.startup.Initializer
import com.ld.message.db.MessageDatabase

class MessageInit : Initializer<Any> {
    override fun create(context: Context) {
        init(context)
    }

    /**
     * No dependencies, so Startup can run this initializer without running any other initializer
     * first.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf()

    companion object {
        val MIGRATION_3_4 = Migration3To4()
        val MIGRATION_4_5 = Migration4To5()
        var database: MessageDatabase? = null
        var appContext: Context? = null

        @JvmStatic
        @Synchronized
        fun init(context: Context) {
            // Returns early once a database is assigned; @Synchronized keeps concurrent callers
            // from interleaving.
            if (database != null) return
            // Stores the application context rather than the caller's context, so no activity is
            // retained.
            appContext = context.applicationContext
        }
    }

    class Migration3To4 : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Each table gets its own runCatching, so a failure on one table does not skip the
            // other.
            runCatching {
                database.execSQL("ALTER TABLE `msg_official` ADD COLUMN `uid` TEXT")
                // Clears every existing row, so no row is left with a null uid.
                database.execSQL("DELETE FROM `msg_official`")
            }

            runCatching {
                database.execSQL("ALTER TABLE `msg_maneuver` ADD COLUMN `uid` TEXT")
                database.execSQL("DELETE FROM `msg_maneuver`")
            }
        }
    }

    class Migration4To5 : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            runCatching {
                // Existing rows receive category 1 through the default, which NOT NULL requires.
                database.execSQL("ALTER TABLE `msg_official` ADD COLUMN `msg_category` INTEGER NOT NULL DEFAULT 1")
            }
        }
    }
}
