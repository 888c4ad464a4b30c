/*
 * Builds and caches the app's single Room database, ld_app.db, and registers the schema migrations
 * Room may chain to upgrade an older file. getInstance reads the cached instance and enters the
 * lock only when it is null, so the builder runs once per process. Each Migration object either
 * runs SQL directly or delegates to DbMigrations, and several share the same body so that
 * different start versions converge on version 6. When no registered chain reaches the target
 * version, the destructive fallback drops and recreates the tables instead of failing.
 */
package com.ld.common.local

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ld.base.arch.base.android.AppContextHolder
import migration.DbMigrations

class DBHelper {
    companion object {
        /**
         * Volatile so that the instance written inside the lock is seen by threads taking the
         * unlocked fast path in getInstance.
         */
        @Volatile
        private var instance: AppDataBase? = null

        // 4 -> 5
        private val migration4_5 = object : Migration(4, 5) {
            // IF NOT EXISTS keeps this from failing when ld_cpi already exists. Every column is
            // NOT NULL and clientId is the primary key, and Room validates the migrated table
            // against its entity, so the entity must declare the same columns.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 创建新表的的SQL语句
                val sql = ("CREATE TABLE IF NOT EXISTS `ld_cpi`(" +
                        "`clientId` INTEGER NOT NULL," +
                        " `income` REAL NOT NULL," +
                        " `clickUrl` TEXT NOT NULL," +
                        " `offerId` INTEGER NOT NULL," +
                        " `packageName` TEXT NOT NULL," +
                        " `iconUrl` TEXT NOT NULL," +
                        " `titleName` TEXT NOT NULL," +
                        " `partner` TEXT NOT NULL," +
                        " `country` TEXT NOT NULL," +
                        " `status` INTEGER NOT NULL," +
                        " `diamond` INTEGER NOT NULL," +
                        " `compatTaskId` TEXT NOT NULL," +
                        " PRIMARY KEY(clientId))")
                database.execSQL(sql)
            }
        }

        // 2 -> 6
        private val migration2_6 = object : Migration(2, 6) {
            // Runs the three version-6 steps in this fixed order. The 3->6 and 5->6 migrations
            // repeat the same calls, so a database at version 2, 3 or 5 reaches the same version-6
            // state in one hop.
            override fun migrate(database: SupportSQLiteDatabase) {
                DbMigrations.migrateToV6First(database)
                DbMigrations.migrateToV6Second(database)
                DbMigrations.migrateToV6Third(database)
            }
        }

        // 3 -> 6
        private val migration3_6 = object : Migration(3, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                DbMigrations.migrateToV6First(database)
                DbMigrations.migrateToV6Second(database)
                DbMigrations.migrateToV6Third(database)
            }
        }

        // 5 -> 6
        private val migration5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                DbMigrations.migrateToV6First(database)
                DbMigrations.migrateToV6Second(database)
                DbMigrations.migrateToV6Third(database)
            }
        }

        //6 -> 7
        private val migration6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                DbMigrations.migrateToV7(database)
            }
        }

        //7 -> 8
        private val migration7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                DbMigrations.migrateToV8(database)
            }
        }
        //8 -> 9
        private val migration8_9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                DbMigrations.migrateToV9(database)
            }
        }
        //7 -> 9
        private val migration7_9 = object : Migration(7, 9) {
            // From the current version, Room picks the registered migration that ends nearest the
            // target. So while the target is 9 or higher, a version-7 database runs only this one
            // and skips 7->8 and 8->9.
            override fun migrate(database: SupportSQLiteDatabase) {
                DbMigrations.migrateToV9(database)
            }
        }

        //9 -> 10
        private val migration9_10 = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                DbMigrations.migrateToV10(database)
            }
        }

        //10 -> 11
        private val migration10_11 = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                DbMigrations.migrateToV11(database)
            }
        }

        //11 -> 12
        private val migration11_12 = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                DbMigrations.migrateToV12(database)
            }
        }

        /**
         * A version-1 database needs this hop first, since no other migration starts at 1. It adds
         * the nullable isConsume column, and 2->6 follows.
         */
        private val migration1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(("ALTER TABLE ld_pay ADD COLUMN isConsume INTEGER "))
            }
        }


        @JvmStatic
        fun getInstance(): AppDataBase {
            // The fast path returns the cached database without locking once it has been built.
            return instance ?: kotlin.run {
                // Inside the lock the instance is checked again, so threads arriving together
                // share the single database built by whichever gets the lock first.
                synchronized(AppDataBase::class.java) {
                    instance ?: Room.databaseBuilder(
                        AppContextHolder.app,
                        AppDataBase::class.java,
                        "ld_app.db"
                    )
                        .addMigrations(
                            migration1_2,
                            migration4_5,
                            migration2_6,
                            migration3_6,
                            migration5_6,
                            migration6_7,
                            migration7_9,
                            migration7_8,
                            migration8_9,
                            migration9_10,
                            migration10_11,
                            migration11_12
                        )
                        .fallbackToDestructiveMigration()
                        .build().also { obj ->
                            instance = obj
                        }
                }
            }
        }
    }
}
