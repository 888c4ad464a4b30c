package migration

import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.AppDatabaseConfig
import app.migration.MigrationHelper

/**
 * The schema steps of the app database (ld_app.db), one per target version. The version 6 steps
 * rebuild the cpi, device and pay-order tables in that order; the later ones are the steps of
 * [AppDatabaseConfig]'s migrations.
 */
object DbMigrations {
    fun migrateToV6First(database: SupportSQLiteDatabase) = MigrationHelper.migrateCpiTable(database)

    fun migrateToV6Second(database: SupportSQLiteDatabase) = MigrationHelper.migratePhoneTable(database)

    fun migrateToV6Third(database: SupportSQLiteDatabase) = MigrationHelper.migratePayTable(database)

    fun migrateToV7(database: SupportSQLiteDatabase) = AppDatabaseConfig.MIGRATION_6_7.migrate(database)

    fun migrateToV8(database: SupportSQLiteDatabase) = AppDatabaseConfig.MIGRATION_7_8.migrate(database)

    /** Rebuilds ld_phone with sdkStatus, so it also covers a database still at version 7. */
    fun migrateToV9(database: SupportSQLiteDatabase) = MigrationHelper.migrateTmpPhoneTable(database)

    fun migrateToV10(database: SupportSQLiteDatabase) = AppDatabaseConfig.MIGRATION_9_10.migrate(database)

    fun migrateToV11(database: SupportSQLiteDatabase) = AppDatabaseConfig.MIGRATION_10_11.migrate(database)

    fun migrateToV12(database: SupportSQLiteDatabase) = AppDatabaseConfig.MIGRATION_11_12.migrate(database)
}
